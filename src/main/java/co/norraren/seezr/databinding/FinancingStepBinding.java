/*
 * Shows or hides the financing step's message view and progress bar from a FinancingViewModel4's
 * polling and loading LiveData. setViewModel and the two LiveData callbacks set bits in dirtyFlags
 * and request a rebind. executeBindings then takes those bits and refreshes only the matching
 * view. Bits: 0x1 loading changed, 0x2 polling changed, 0x4 model replaced, 0x8 full rebind.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.R;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel4;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

import com.checkout.android_sdk.PaymentForm;

public class FinancingStepBinding extends FinancingStepBaseBinding  {

    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // The card form (checkout_card_form) fills slot 3 of the 4 slots passed to mapBindings.
        viewIdIndexes.put(R.id.checkout_card_form, 3);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, but the constructor sets 0x8 before the first rebind; it is guarded by
     * synchronized(this) wherever it is read or written.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills 4 slots: the root, the message view, the progress bar and, by id, the card
     * form.
     */
    public FinancingStepBinding(DataBindingComponent databindingComponent, View viewRoot) {
        this(
                databindingComponent,
                viewRoot,
                ViewDataBinding.mapBindings(
                        databindingComponent,
                        viewRoot,
                        4,
                        null,
                        viewIdIndexes
                )
        );
    }

    /**
     * The 2 passed on is the number of LiveData slots: 0 for loading, 1 for polling.
     */
    private FinancingStepBinding(DataBindingComponent databindingComponent, View viewRoot, Object[] bindings) {
        super(
                databindingComponent,
                viewRoot,
                2,
                (PaymentForm) bindings[3],
                (TextView) bindings[1],
                (ProgressBar) bindings[2]
        );
        this.messageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        progressBar.setTag(null);
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 passes both masks 0xd and 0xe, so the first pass sets both views even with no
            // model yet.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(
            FinancingViewModel4 viewModel
    ) {
        // Bit 0x4 is in both masks, so the next pass re-reads both LiveData objects from the new
        // model and moves each observer to them.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        FinancingViewModel4 viewModel = this.viewModel;
        Boolean loading = null;
        androidx.lifecycle.LiveData<Boolean> polling = null;
        Boolean booleanPolling = null;
        androidx.lifecycle.LiveData<Boolean> loading1 = null;
        // Masks: 0xd = 0x8|0x4|0x1 for loading, and 0xe = 0x8|0x4|0x2 for polling. Example: a
        // polling change alone gives flags 0x2; 0x2 & 0xd is 0 and 0x2 & 0xe is 2, so only
        // messageView's visibility is updated.
        if ((flags & 0xfL) != 0) {
            if ((flags & 0xdL) != 0) {
                if (viewModel != null) {
                    loading1 = viewModel.getLoading();
                } else {
                    loading1 = null;
                }
                // Slot 0 now observes the current loading LiveData; with no model it gets null and
                // is left unobserved.
                updateLiveDataRegistration(0, loading1);
                if (loading1 != null) {
                    loading = loading1.getValue();
                } else {
                    loading = null;
                }
            }
            if ((flags & 0xeL) != 0) {
                if (viewModel != null) {
                    polling = viewModel.getPolling();
                } else {
                    polling = null;
                }
                updateLiveDataRegistration(1, polling);
                if (polling != null) {
                    booleanPolling = polling.getValue();
                }
            }
        }
        if ((flags & 0xeL) != 0) {
            // messageView follows polling; the value is null when there is no model or the
            // LiveData holds nothing.
            ViewBindingAdapters.setVisibleOrGone(this.messageView, booleanPolling);
        }
        if ((flags & 0xdL) != 0) {
            ViewBindingAdapters.setVisibleOrGone(this.progressBar, loading);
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
        // Slot numbers match updateLiveDataRegistration: 1 is polling, 0 is loading, and any other
        // slot returns false.
        switch (localFieldId) {
            case 1:
                return onChangeViewModelPolling((androidx.lifecycle.LiveData) object, fieldId);
            case 0:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPolling(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x2 leads only to a messageView update.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(
            androidx.lifecycle.LiveData object,
            int fieldId
    ) {
        // Bit 0x1 leads only to a progressBar update.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
