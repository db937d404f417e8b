/*
 * Keeps the delivery step views in step with a DeliveryStepViewModel. Five LiveData values are
 * observed in slots 0 to 4, each change sets one bit in mDirtyFlags, and executeBindings clears
 * the bits and reruns only the matching read and write blocks. The loading flag switches eight
 * views against the progress bar. The two selection flags set option alpha and whether the amount
 * input is enabled, and text values go through TextViewBindingAdapter. Clicks on four views come
 * back through ClickForwarder to onViewClicked, which calls the model current at click time.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

/**
 * One onViewClicked serves all four click listeners, which are told apart by the ids they were
 * built with.
 */
public class PurchaseStepBindingImpl extends PurchaseStepBinding implements ClickForwarder.ClickListener {

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The progress bar in slot 9 takes the raw loading value, while the other views take its
     * negation.
     */
    @NonNull
    private final ProgressBar mboundView9;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Bits 0x1 to 0x10 stand for LiveData slots 0 to 4, 0x20 for a new view model and 0x40 for a
     * full rebind. -1 sets every bit until the constructor narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    public PurchaseStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are requested with neither include layouts nor an id map, so every view here
        // is one that carries a binding expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private PurchaseStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, and the views follow by bindings index in
        // the parent constructor's order.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on all ten views now that mapBindings has read them.
        this.amountInput.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The id given to each forwarder is the sourceId handled in onViewClicked. executeBindings
        // attaches id 4 to titleText, 2 to unitText, 3 to subtitleText and 1 to hintText.
        this.mCallback19 = new ClickForwarder(this, 4);
        this.mCallback20 = new ClickForwarder(this, 2);
        this.mCallback21 = new ClickForwarder(this, 3);
        this.mCallback18 = new ClickForwarder(this, 1);
        synchronized(this) {
            // 0x40 is in every mask below, so the first pass attaches the listeners and runs every
            // read and write block.
            mDirtyFlags = 0x40L;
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeDeliverySelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTimeLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelPickupSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is how LiveData changes arrive. Only then is bit 0x1 set and true returned, and
     * the handlers below do the same with 0x2 to 0x10.
     */
    private boolean onChangeViewModelHomeDeliverySelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHomeDeliverySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeLabel(androidx.lifecycle.MutableLiveData ViewModelTimeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickupSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPickupSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a change arriving during the pass sets a fresh bit and
        // is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each write block uses the same mask as its read block, so these defaults are only
        // written when that read actually ran.
        float viewModelHomeDeliverySelectedAlpha = 0;
        float viewModelPickupSelectedAlpha = 0;
        boolean viewModelNotLoading = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHomeDeliverySelected = null;
        androidx.lifecycle.LiveData ViewModelTimeLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPickupSelected = null;
        boolean viewModelHomeDeliverySelectedValue = false;
        co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingValue = null;
        java.lang.String viewModelTimeLabelValue = null;
        boolean viewModelPickupSelectedValue = false;
        java.lang.String viewModelAmountValue = null;

        // 0x7f covers all seven bits that can be set from outside this method.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        ViewModelHomeDeliverySelected = viewModel.getHomeDeliverySelected();
                    }
                    updateLiveDataRegistration(0, ViewModelHomeDeliverySelected);


                    // safeUnbox turns a null model, LiveData or value into false. So with no model
                    // the amount input is disabled and subtitleText is dimmed.
                    viewModelHomeDeliverySelectedValue = safeUnbox(ViewModelHomeDeliverySelected != null ? ViewModelHomeDeliverySelected.getValue() : null);

                    if ((dirtyFlags & 0x61L) != 0) {
                        if(viewModelHomeDeliverySelectedValue) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // Selected gives full opacity 1.0, and unselected dims to 0.3.
                    viewModelHomeDeliverySelectedAlpha = viewModelHomeDeliverySelectedValue ? 1.0f : 0.3f;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        ViewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, ViewModelLoading);


                    if (ViewModelLoading != null) {
                        viewModelLoadingValue = ViewModelLoading.getValue();
                    }


                    // A null loading value unboxes to false, so viewModelNotLoading is true and
                    // the eight content views are shown as not loading.
                    viewModelNotLoading = !safeUnbox(viewModelLoadingValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        ViewModelTimeLabel = viewModel.getTimeLabel();
                    }
                    updateLiveDataRegistration(2, ViewModelTimeLabel);


                    if (ViewModelTimeLabel != null) {
                        // The cast is needed because getTimeLabel's LiveData is held as a raw
                        // type; a non-String value would throw ClassCastException here.
                        viewModelTimeLabelValue = (java.lang.String) ViewModelTimeLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        ViewModelPickupSelected = viewModel.getPickupSelected();
                    }
                    updateLiveDataRegistration(3, ViewModelPickupSelected);


                    viewModelPickupSelectedValue = safeUnbox(ViewModelPickupSelected != null ? ViewModelPickupSelected.getValue() : null);

                    if ((dirtyFlags & 0x68L) != 0) {
                        if(viewModelPickupSelectedValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // Same rule as home delivery, written inverted. Example: pickup false gives
                    // 0.3 for unitText.
                    viewModelPickupSelectedAlpha = !viewModelPickupSelectedValue ? 0.3f : 1.0f;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // The getAddress value, from slot 4 and bit 0x10, becomes the text of
                        // amountInput.
                        ViewModelAmount = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(4, ViewModelAmount);


                    if (ViewModelAmount != null) {
                        viewModelAmountValue = ViewModelAmount.getValue();
                    }
            }
        }
        // Listeners are set only on a full rebind, since the callback fields are final.
        if ((dirtyFlags & 0x40L) != 0) {

            this.titleText.setOnClickListener(mCallback19);
            this.subtitleText.setOnClickListener(mCallback21);
            this.hintText.setOnClickListener(mCallback18);
            this.unitText.setOnClickListener(mCallback20);
        }

        // Example: loading true gives the progress bar true and the other eight views false, and
        // loading false reverses that.
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingAdapters.setVisibleOrGone(this.amountInput, viewModelNotLoading);
            ViewBindingAdapters.setVisibleOrGone(this.titleText, viewModelNotLoading);
            ViewBindingAdapters.setVisibleOrGone(this.subtitleText, viewModelNotLoading);
            ViewBindingAdapters.setVisibleOrGone(this.mboundView9, viewModelLoadingValue);
            ViewBindingAdapters.setVisibleOrGone(this.errorText, viewModelNotLoading);
            ViewBindingAdapters.setVisibleOrGone(this.hintText, viewModelNotLoading);
            ViewBindingAdapters.setVisibleOrGone(this.labelText, viewModelNotLoading);
            ViewBindingAdapters.setVisibleOrGone(this.valueText, viewModelNotLoading);
            ViewBindingAdapters.setVisibleOrGone(this.unitText, viewModelNotLoading);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The getTimeLabel value is shown as the text of hintText.
            TextViewBindingAdapter.setText(this.hintText, viewModelTimeLabelValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // setAlpha needs API 11
            if (getBuildSdkInt() >= 11) {

                // unitText, the view that selects showroom pickup, shows the pickup alpha.
                this.unitText.setAlpha(viewModelPickupSelectedAlpha);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.amountInput, viewModelAmountValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // amountInput can be edited only while home delivery is selected. subtitleText, which
            // selects home delivery, shows that option's alpha.
            this.amountInput.setEnabled(viewModelHomeDeliverySelectedValue);
            if (getBuildSdkInt() >= 11) {
                this.subtitleText.setAlpha(viewModelHomeDeliverySelectedAlpha);
            }
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from hintText.
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.goBack();
                }
                break;
            }
            // Id 2 comes from unitText, whose alpha reflects the pickup selection.
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectShowroomPickup();
                }
                break;
            }
            // Id 3 comes from subtitleText, whose alpha reflects the home delivery selection.
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectHomeDelivery();
                }
                break;
            }
            // Id 4 comes from titleText.
            case 4: {
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitDelivery();
                }
                break;
            }
        }
    }
}
