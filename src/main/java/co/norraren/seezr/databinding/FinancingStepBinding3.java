/*
 * Connects a financing step layout to FinancingViewModel3. It shows or hides a progress bar from
 * the model's loading LiveData and routes two clicks and one checkbox toggle to model methods. The
 * constructor finds nine views, passes most of them to FinancingStepBinding2, creates one
 * forwarder per listener with its own source id, and calls invalidateAll. Setters and LiveData
 * changes set bits in mDirtyFlags under a lock. executeBindings then takes and clears those bits
 * and updates only the parts they cover.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import co.norraren.seezr.R;

public class FinancingStepBinding3 extends FinancingStepBinding2 implements co.norraren.seezr.listeners.ClickForwarder.ClickListener, co.norraren.seezr.listeners.CheckedChangeForwarder.CheckedListener {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these ids land at indices 5 to 8 of the bindings array; indices 0 to 4 hold
        // the views that receive bindings.
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.descriptionView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ProgressBar progressBar;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;

    public FinancingStepBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FinancingStepBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the loading LiveData, observed in slot 0 by executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.image.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.checkBox.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback7 = new co.norraren.seezr.listeners.ClickForwarder(this, 1);
        mCallback9 = new co.norraren.seezr.listeners.CheckedChangeForwarder(this, 2);
        mCallback8 = new co.norraren.seezr.listeners.ClickForwarder(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. Bit 0x4 alone causes a full rebind, since
                // executeBindings attaches the listeners on 0x4 and its 0x7 mask also re-reads
                // loading.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; no other binding is consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel3 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read loading from the new model; the listeners are
            // not reattached because 0x4 is not set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the loading LiveData, is observed. A fieldId of 0 marks its value as
        // changed, so this sets 0x1 and returns true so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = (androidx.lifecycle.LiveData<java.lang.Boolean>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the image's listener and calls sendInitialCommand through the
        // BaseViewModel type.
        if (sourceId == 1) {
            // viewModel
            co.norraren.seezr.presentation.base.BaseViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Before setViewModel runs, or after it is given null, clicks do nothing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.sendInitialCommand();
            }
        } else if (sourceId == 3) {
            // viewModel
            co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel3 viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // sourceId 3 comes from the label's listener.
                viewModel.submitLoanForm();
            }
        }
    }
    /**
     * Only one toggle forwarder exists (source id 2), so sourceId is not checked; the new checked
     * state goes straight to setAgreed.
     */
    @Override
    public final void onToggled(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel3 viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setAgreed(callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that changes arriving during binding set
            // fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel3 viewModel = this.viewModel;

        // Example: after setViewModel the flags are 0x2. Since 0x2 & 0x7 = 2, loading is re-read
        // and re-registered; since 0x2 & 0x4 = 0, the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Points observation slot 0 at the current loading LiveData so that its later
                // changes reach onFieldChange; with no model this passes null.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
        }
        // Listeners are attached only on a full invalidation, bit 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.image.setOnClickListener(mCallback7);
            this.label.setOnClickListener(mCallback8);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, mCallback9
                    , null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when there is no model or no LiveData, and may also be null before
            // the LiveData holds a value.
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.progressBar, viewModelLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
