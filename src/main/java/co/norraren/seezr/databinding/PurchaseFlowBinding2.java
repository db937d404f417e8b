/*
 * Binds an online purchase flow screen to an OrderPurchaseFlowViewModel. Three LiveData values
 * (step, loading, error visibility) drive the steps header, a progress bar and two labels, and
 * three views forward clicks to view-model actions. setViewModel and the LiveData callbacks never
 * touch views; they only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * the bits under the same lock and updates only the affected views. Each ClickForwarder is built
 * with this binding and an id that matches a case in onViewClicked.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.base.BaseViewModel;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.OrderPurchaseFlowViewModel;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.PurchaseStep;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.widget.OnlineBuyingStepsHeaderView;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public class PurchaseFlowBinding2 extends PurchaseStepsBinding implements ClickForwarder.ClickListener {

    /**
     * Maps the ids of untagged views to slots 7 to 9 of the array that mapBindings fills. Slots 0
     * to 6 hold the tagged views, for 10 slots in total.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.toolbarContainer, 7);
        sViewIdMap.put(R.id.toolbarTitle, 8);
        sViewIdMap.put(R.id.topShadow, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final ProgressBar mProgressBar;
    /**
     * Click ids follow the code, not the names. mCallbackBack uses id 1 (sendInitialCommand),
     * mCallbackNext uses id 2 (closeFlow) and mCallbackLoan uses id 3 (reloadOrder).
     */
    @NonNull
    private final View.OnClickListener mCallbackLoan;
    @NonNull
    private final View.OnClickListener mCallbackBack;
    @NonNull
    private final View.OnClickListener mCallbackNext;

    // 0x1 step, 0x2 loading, 0x4 errorVisible, 0x8 view model, 0x10 click listeners
    private long mDirtyFlags = -1L;

    public PurchaseFlowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIdMap));
    }

    private PurchaseFlowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots handed to updateLiveDataRegistration later: 0 for
        // step, 1 for loading, 2 for errorVisible.
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (OnlineBuyingStepsHeaderView) bindings[3]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[8]
        );
        // Once captured, each tagged view has its tag reset to null. The views found through
        // sViewIdMap are left as they are.
        this.stepsTitle.setTag(null);
        this.backButton.setTag(null);
        this.stepsHeader.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[4];
        this.mProgressBar.setTag(null);
        this.stepOneLabel.setTag(null);
        this.stepTwoLabel.setTag(null);
        // Tags the root with this binding, so the library's lookup from a view, such as
        // DataBindingUtil.getBinding, returns this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallbackLoan = new ClickForwarder(this, 3);
        this.mCallbackBack = new ClickForwarder(this, 1);
        this.mCallbackNext = new ClickForwarder(this, 2);
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings (0x19, 0x1a, 0x1c), so the first pass
            // attaches the listeners and reads all three LiveData values. invalidateAll relies on
            // the same bit.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class to schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelStep((LiveData<PurchaseStep>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelErrorVisible((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelStep(LiveData<PurchaseStep> ViewModelStep, int fieldId) {
        // LiveData observers report a value change as fieldId 0, which marks only the step bit.
        // Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(LiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OrderPurchaseFlowViewModel ViewModel) {
        // Setting 0x8 makes executeBindings re-register all three slots against the new model's
        // LiveData. If the model is null, the slots are registered against null instead.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int flag, View view) {
        // flag is the id the ClickForwarder was built with. If no view model is set, the click
        // does nothing.
        switch(flag) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BaseViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 1 fires from backButton through mCallbackBack.
                    viewModel.sendInitialCommand();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OrderPurchaseFlowViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 2 fires from stepsTitle through mCallbackNext.
                    viewModel.closeFlow();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OrderPurchaseFlowViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 3 fires from stepOneLabel through mCallbackLoan.
                    viewModel.reloadOrder();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock matters for changes that arrive while views
        // are being updated. Such a change sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderPurchaseFlowViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingGetValue = null;
        co.norraren.seezr.presentation.onlinebuying.purchaseflow.PurchaseStep viewModelStepGetValue = null;
        androidx.lifecycle.LiveData<co.norraren.seezr.presentation.onlinebuying.purchaseflow.PurchaseStep> viewModelStep = null;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;

        // 0x1f covers all five bits. Each LiveData is read only when its own bit, the view-model
        // bit 0x8 or the full-rebind bit 0x10 is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a loading change sets 0x2. 0x2 & 0x1a is nonzero, but 0x2 & 0x19 and 0x2 &
            // 0x1c are zero, so only the progress bar is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.step
                        viewModelStep = viewModel.getStep();
                    }
                    // Runs even when viewModelStep is null, so the earlier observer in slot 0 is
                    // replaced or removed.
                    updateLiveDataRegistration(0, viewModelStep);


                    // getValue() returns null until the LiveData holds a value, and that null is
                    // passed on unchanged.
                    if (viewModelStep != null) {
                        // read viewModel.step.getValue()
                        viewModelStepGetValue = viewModelStep.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(2, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.getValue()
                        viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.stepsTitle.setOnClickListener(mCallbackNext);
            this.backButton.setOnClickListener(mCallbackBack);
            this.stepOneLabel.setOnClickListener(mCallbackLoan);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.stepsHeader.updateStep(viewModelStepGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapters.setVisibleOrGone(this.mProgressBar, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both labels share errorVisible, so they always show or hide together.
            ViewBindingAdapters.setVisibleOrGone(this.stepOneLabel, viewModelErrorVisibleGetValue);
            ViewBindingAdapters.setVisibleOrGone(this.stepTwoLabel, viewModelErrorVisibleGetValue);
        }
    }
}
