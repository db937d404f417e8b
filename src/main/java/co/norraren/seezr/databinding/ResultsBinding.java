/*
 * Drives the purchased-cars results layout from a PurchasedCarsViewModel. Its isLoading LiveData
 * shows or hides the title and subtitle, its isEmpty LiveData shows or hides the loader, and a tap
 * on titleView calls loadOrders on the current model. setViewModel and the LiveData callbacks set
 * bits in dirtyFlags and request a rebind. executeBindings then takes the bits and updates only
 * the views whose mask they match. Bits: 0x1 loading changed, 0x2 empty changed, 0x4 model
 * replaced, 0x8 full rebind.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.R;
import co.norraren.seezr.purchases.PurchasedCarsViewModel;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public class ResultsBinding extends ResultsBaseBinding implements ClickForwarder.ClickListener {

    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // The RecyclerView is found by id and placed in slot 4 of the 5-slot array; slots 0 to 3
        // hold the root, loader, subtitle and title.
        viewIdIndexes.put(R.id.resultsContainer, 4);
    }

    private final android.view.View.OnClickListener clickListener;
    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1L;

    public ResultsBinding(DataBindingComponent databindingComponent, View viewRoot) {
        this(
                databindingComponent,
                viewRoot,
                ViewDataBinding.mapBindings(
                        databindingComponent,
                        viewRoot,
                        5,
                        null,
                        viewIdIndexes
                )
        );
    }

    private ResultsBinding(DataBindingComponent databindingComponent, View viewRoot, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 for isLoading, 1 for isEmpty.
        super(
                databindingComponent,
                viewRoot,
                2,
                (RecyclerView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (DotsLoaderView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.loader.setTag(null);
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Forwards 1; onViewClicked ignores the number, so any tap it receives calls loadOrders.
        this.clickListener = new ClickForwarder(this, 1);
        synchronized (this) {
            // 0x8 passes every check in executeBindings, so the first pass attaches the listener
            // and sets the visibility of all three views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public void setViewModel(
            PurchasedCarsViewModel viewModel
    ) {
        // Bit 0x4 is in both value masks, so the next pass re-reads isLoading and isEmpty from the
        // new model and re-registers both observers. The listener stays attached since
        // onViewClicked reads this.viewModel at tap time.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void onViewClicked(
            int viewId,
            View view
    ) {
        // Reads the model at tap time; with none set, the tap does nothing.
        PurchasedCarsViewModel viewModel = this.viewModel;
        boolean attached = (viewModel != null);
        if (attached) {
            viewModel.loadOrders();
        }
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PurchasedCarsViewModel viewModel = this.viewModel;
        Boolean empty = null;
        Boolean loading = null;
        androidx.lifecycle.LiveData<Boolean> empty1 = null;
        androidx.lifecycle.LiveData<Boolean> loading1 = null;
        if ((flags & 0xfL) != 0) {
            // Masks: 0xd = 0x8|0x4|0x1 for loading, and 0xe = 0x8|0x4|0x2 for empty. Example: an
            // isEmpty change alone gives flags 0x2; 0x2 & 0xd = 0 and 0x2 & 0xe = 2, so only the
            // loader's visibility is refreshed.
            if ((flags & 0xdL) != 0) {
                if (viewModel != null) {
                    loading1 = viewModel.isLoading();
                } else {
                    loading1 = null;
                }
                // Slot 0 now observes this LiveData; with no model it gets null and is left
                // unobserved.
                updateLiveDataRegistration(0, loading1);
                if (loading1 != null) {
                    loading = loading1.getValue();
                }
            }
            if ((flags & 0xeL) != 0) {
                if (viewModel != null) {
                    empty1 = viewModel.isEmpty();
                } else {
                    empty1 = null;
                }
                updateLiveDataRegistration(1, empty1);
                if (empty1 != null) {
                    empty = empty1.getValue();
                }
            }
        }
        // the click listener is attached only on a full rebind
        if ((flags & 0x8L) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        if ((flags & 0xdL) != 0) {
            // Title and subtitle share the loading value, which is null when there is no model or
            // no value.
            ViewBindingAdapters.setVisibleOrGone(this.titleView, loading);
            ViewBindingAdapters.setVisibleOrGone(this.subtitleView, loading);
        }
        if ((flags & 0xeL) != 0) {
            // The loader's visibility follows isEmpty, not isLoading.
            ViewBindingAdapters.setVisibleOrGone(this.loader, empty);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes all checks, so assigning it rather than ORing loses nothing.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Slot numbers follow updateLiveDataRegistration; any other slot returns false.
        switch (localFieldId) {
            case 1:
                return onChangeViewModelIsEmpty((androidx.lifecycle.LiveData) object, fieldId);
            case 0:
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x2 leads only to the loader update.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x1 leads only to the title and subtitle updates.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
