/*
 * Binds the insurance step layout through Android data binding. The public constructor collects
 * six views by index, and the private one passes five of them to the superclass, tags the views
 * and schedules the first binding pass. The long dirtyFlags holds two bits: 0x1 is set when a
 * presenter is assigned, and 0x2 is set at construction and by invalidateAll. executeBindings
 * takes and clears both bits under the lock. It attaches the shared click listener to the image
 * view only when bit 0x2 is set, and that listener then leads to onViewClicked.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceOptionDetailsViewModel;

/**
 * Binds the insurance step layout and forwards clicks on the image button to the presenter's
 * sendInitialCommand.
 */
public class InsuranceStepBinding2 extends InsuranceStepBinding implements ClickForwarder.ClickListener {

    // Maps view ids to their index in the mapped bindings array
    private static final SparseIntArray viewIdIndex;

    static {
        // Slots 0 and 1 (root layout and image button) are not listed here; ids 2 to 5 fill the
        // remaining slots of the six-element bindings array.
        viewIdIndex = new SparseIntArray();
        // These indices must match the casts in the private constructor: slot 2 is a FrameLayout
        // and slots 3 to 5 are TextViews.
        viewIdIndex.put(R.id.accessoryPriceButton, 2);
        viewIdIndex.put(R.id.accessoryPriceText, 3);
        viewIdIndex.put(R.id.termsText, 4);
        viewIdIndex.put(R.id.vehiclePriceText, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor replaces
     * the value with 0x2.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    public InsuranceStepBinding2(DataBindingComponent bindingComponent, View root) {
        // Six is the length of the bindings array; the null argument means the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }

    private InsuranceStepBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (FrameLayout) bindings[2],
                (TextView) bindings[3]);
        this.imageView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The tag lets data binding look up this binding object from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The forwarder passes handler id 1 back as handlerId, which onViewClicked does not
        // inspect.
        clickListener = new ClickForwarder(this, 1);
        synchronized (this) {
            // Only bit 0x2 is set, so the first executeBindings attaches the click listener even
            // if no presenter is ever set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onViewClicked(int handlerId, View view) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        co.norraren.seezr.presentation.base.BaseViewModel presenter = this.mPresenter;
        boolean presenterNonNull = presenter != null;
        if (presenterNonNull) {
            presenter.sendInitialCommand();
        }
    }

    @Override
    public void setPresenter(InsuranceOptionDetailsViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Field id 1 tells observers of this binding that the presenter property changed.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields (count 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit, which executeBindings does not
            // test anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means any flag set during this pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set until the click listener has been attached
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }


}
