/*
 * Binds the car details layout to a CarDetailsViewModel: ten LiveData values from the view model
 * fill four report item views and three text views, set one text color and show or hide two
 * layouts, and two views send clicks back to the view model. A long of dirty flags, guarded by
 * this object's lock, records what has changed. setViewModel, the LiveData callbacks routed
 * through onFieldChange, the constructor and invalidateAll only set flags and request a rebind.
 * executeBindings later takes and clears the flags and refreshes only the views whose masks match,
 * while onViewClicked reads the current view model at click time.
 */
package co.norraren.seezr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each LiveData owns one observation slot, 0 through 9, and the dirty bit with the same number;
 * bit 10 marks a new view model and bit 11 a full rebind.
 */
public class CarDetailsBindingImpl extends PurchaseStepBinding4 implements co.norraren.seezr.listeners.ClickForwarder.ClickListener {

    /**
     * Maps view ids to slots 12 to 15 of the bindings array for views that are found by id; the
     * lower slots are found through the binding tags that the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(co.norraren.seezr.R.id.carImageView, 12);
        sViewsWithIds.put(co.norraren.seezr.R.id.estimatedPriceView, 13);
        sViewsWithIds.put(co.norraren.seezr.R.id.summaryView, 14);
        sViewsWithIds.put(co.norraren.seezr.R.id.swipeCheckLabel, 15);
    }
    /**
     * Slot 1; it receives firstClickListener on a full rebind.
     */
    @NonNull
    private final android.widget.ImageView actionImage;
    /**
     * Slot 10; its visibility follows getCesarRequestLoading().
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout overlayLayout;
    /**
     * Slot 9; its visibility follows getHasCesarReport().
     */
    @NonNull
    private final android.widget.FrameLayout panelLayout;
    /**
     * Both listeners are built once in the constructor, with source ids 1 and 2, and are never
     * replaced; onViewClicked uses that id to choose the view model call.
     */
    @NonNull
    private final android.view.View.OnClickListener firstClickListener;
    @NonNull
    private final android.view.View.OnClickListener secondClickListener;

    /**
     * mapBindings walks the inflated tree from root and returns the 16-slot view array that the
     * private constructor unpacks.
     */
    public CarDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private CarDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, one slot per observed LiveData, together with the
        // views that the superclass exposes.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[11]
            , (co.norraren.seezr.presentation.customviews.CesarReportItemView) bindings[7]
            , (co.norraren.seezr.presentation.customviews.CesarReportItemView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (co.norraren.seezr.presentation.customviews.CesarReportItemView) bindings[8]
            , (co.norraren.seezr.presentation.customviews.CesarReportItemView) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // These views are already in the bindings array, so the tags that marked them for
        // mapBindings are cleared.
        this.submitButton.setTag(null);
        this.historyReportItem.setTag(null);
        this.mileageReportItem.setTag(null);
        this.summaryLayout.setTag(null);
        this.ownerReportItem.setTag(null);
        this.vehicleReportItem.setTag(null);
        this.actionImage = (android.widget.ImageView) bindings[1];
        this.actionImage.setTag(null);
        this.overlayLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.overlayLayout.setTag(null);
        this.panelLayout = (android.widget.FrameLayout) bindings[9];
        this.panelLayout.setTag(null);
        this.priceText.setTag(null);
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        // Storing this binding on the root under the dataBinding key lets the library find it
        // again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.firstClickListener = new co.norraren.seezr.listeners.ClickForwarder(this, 1);
        this.secondClickListener = new co.norraren.seezr.listeners.ClickForwarder(this, 2);
        // Flag 11 alone is enough for the first pass because 0x800 is part of every mask that
        // executeBindings tests; the all-ones field initializer is overwritten here before any
        // pass runs.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules a later executeBindings pass, so flags set before that pass runs
        // are handled together in one pass.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 11 by itself already selects every read and every
        // view write.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; executeBindings zeroes the flags as soon as it
        // starts, so this returns false once a pass has begun.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the view model, belongs to this layout, and any other id returns
        // false so the caller knows the variable was not applied; a value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((co.norraren.seezr.presentation.cardetails.CarDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable co.norraren.seezr.presentation.cardetails.CarDetailsViewModel ViewModel) {
        // Bit 10 is in every LiveData mask, so the next pass re-fetches all ten LiveData objects
        // from the new view model and moves each observation slot onto them;
        // notifyPropertyChanged(1) informs observers of this binding itself.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base binding calls this when the LiveData observed in slot localFieldId changes;
        // each handler sets the dirty bit with the same number, and a true result makes the base
        // binding schedule a rebind, while unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOwnerReportLive((androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState>) object, fieldId);
            case 1 :
                return onChangeViewModelMileageReportLive((androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState>) object, fieldId);
            case 2 :
                return onChangeViewModelPriceTextLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPanelVisibleLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFooterColorLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelHistoryReportLive((androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState>) object, fieldId);
            case 6 :
                return onChangeViewModelVehicleReportLive((androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState>) object, fieldId);
            case 7 :
                return onChangeViewModelOverlayVisibleLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelHeaderTextLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelFooterTextLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, and any other id sets no bit. Slot 0 holds
     * getFirstReportState(), and its bit 0x1 leads to ownerReportItem being rebound.
     */
    private boolean onChangeViewModelOwnerReportLive(androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> ViewModelOwnerReportLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Slot 1 holds getSecondReportState(); bit 0x2 leads to vehicleReportItem being rebound.
     */
    private boolean onChangeViewModelMileageReportLive(androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> ViewModelMileageReportLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Slot 2 holds getReportNote(); bit 0x4 leads to footerText's text being rewritten.
     */
    private boolean onChangeViewModelPriceTextLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelPriceTextLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Slot 3 holds getHasCesarReport(); bit 0x8 leads to panelLayout's visibility being reset.
     */
    private boolean onChangeViewModelPanelVisibleLive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPanelVisibleLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Slot 4 holds getReportProgress(); bit 0x10 leads to headerText's text color being reset.
     */
    private boolean onChangeViewModelFooterColorLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFooterColorLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Slot 5 holds getThirdReportState(); bit 0x20 leads to mileageReportItem being rebound.
     */
    private boolean onChangeViewModelHistoryReportLive(androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> ViewModelHistoryReportLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Slot 6 holds getFourthReportState(); bit 0x40 leads to historyReportItem being rebound.
     */
    private boolean onChangeViewModelVehicleReportLive(androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> ViewModelVehicleReportLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Slot 7 holds getCesarRequestLoading(); bit 0x80 leads to overlayLayout's visibility being
     * reset.
     */
    private boolean onChangeViewModelOverlayVisibleLive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOverlayVisibleLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Slot 8 holds getReportTitle(); bit 0x100 leads to priceText's text being rewritten.
     */
    private boolean onChangeViewModelHeaderTextLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderTextLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    /**
     * Slot 9 holds getReportSubtitle(); bit 0x200 leads to headerText's text being rewritten.
     */
    private boolean onChangeViewModelFooterTextLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelFooterTextLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is firstClickListener on actionImage and calls onCesarDialogClosed, and source
        // 2 is secondClickListener on submitButton and calls onCesarRequestClicked; if no view
        // model is set, the click does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.cardetails.CarDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCesarDialogClosed();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                co.norraren.seezr.presentation.cardetails.CarDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCesarRequestClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null or 0 start value when its mask is not hit, and is then never
        // written to a view, because the write-out blocks below test the same masks as the reads.
        androidx.lifecycle.LiveData<java.lang.String> viewModelFooterTextLive = null;
        co.norraren.seezr.presentation.cardetails.CesarReportItemState viewModelOwnerReportLiveGetValue = null;
        androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> viewModelOwnerReportLive = null;
        java.lang.String viewModelFooterTextLiveGetValue = null;
        androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> viewModelHistoryReportLive = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceTextLive = null;
        co.norraren.seezr.presentation.cardetails.CarDetailsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> viewModelMileageReportLive = null;
        java.lang.String viewModelPriceTextLiveGetValue = null;
        co.norraren.seezr.presentation.cardetails.CesarReportItemState viewModelMileageReportLiveGetValue = null;
        java.lang.Boolean viewModelPanelVisibleLiveGetValue = null;
        int viewModelFooterColorLiveInt0 = 0;
        androidx.lifecycle.LiveData<co.norraren.seezr.presentation.cardetails.CesarReportItemState> viewModelVehicleReportLive = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderTextLive = null;
        co.norraren.seezr.presentation.cardetails.CesarReportItemState viewModelVehicleReportLiveGetValue = null;
        java.lang.String viewModelHeaderTextLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPanelVisibleLive = null;
        co.norraren.seezr.presentation.cardetails.CesarReportItemState viewModelHistoryReportLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFooterColorLive = null;
        java.lang.Boolean viewModelOverlayVisibleLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOverlayVisibleLive1 = null;

        // 0xfff spans bits 0 to 11, so the reads run whenever any flag at all is set.
        if ((dirtyFlags & 0xfffL) != 0) {


                // 0xc01 is bit 0 plus bits 10 and 11, so the owner LiveData is re-read when it has
                // emitted, when the view model has changed, or on a full rebind. For example, a
                // new value in slot 0 gives dirtyFlags 0x1, which passes only this mask and the
                // matching write-out, so ownerReportItem is the only view rebound.
                if ((dirtyFlags & 0xc01L) != 0) {

                        // read viewModel.ownerReportLive
                        viewModelOwnerReportLive = null;
                    if (viewModel != null) {
                        // read viewModel.getFirstReportState()
                        viewModelOwnerReportLive = viewModel.getFirstReportState();
                    }
                    // Moves slot 0's observer onto the LiveData just fetched; when the view model
                    // is null this passes null and slot 0 stops observing.
                    updateLiveDataRegistration(0, viewModelOwnerReportLive);


                    // A LiveData with no value yet returns null from getValue, and
                    // ownerReportItem.bind then receives that null.
                    if (viewModelOwnerReportLive != null) {
                        // read viewModel.getFirstReportState().getValue()
                        viewModelOwnerReportLiveGetValue = viewModelOwnerReportLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        // read viewModel.mileageReportLive
                        viewModelMileageReportLive = null;
                    if (viewModel != null) {
                        // read viewModel.getSecondReportState()
                        viewModelMileageReportLive = viewModel.getSecondReportState();
                    }
                    updateLiveDataRegistration(1, viewModelMileageReportLive);


                    if (viewModelMileageReportLive != null) {
                        // read viewModel.getSecondReportState().getValue()
                        viewModelMileageReportLiveGetValue = viewModelMileageReportLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        // read viewModel.priceTextLive
                        viewModelPriceTextLive = null;
                    if (viewModel != null) {
                        // read viewModel.getReportNote()
                        viewModelPriceTextLive = viewModel.getReportNote();
                    }
                    updateLiveDataRegistration(2, viewModelPriceTextLive);


                    if (viewModelPriceTextLive != null) {
                        // read viewModel.getReportNote().getValue()
                        viewModelPriceTextLiveGetValue = viewModelPriceTextLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        // read viewModel.panelVisibleLive
                        viewModelPanelVisibleLive = null;
                    if (viewModel != null) {
                        // read viewModel.getHasCesarReport()
                        viewModelPanelVisibleLive = viewModel.getHasCesarReport();
                    }
                    updateLiveDataRegistration(3, viewModelPanelVisibleLive);


                    if (viewModelPanelVisibleLive != null) {
                        // read viewModel.getHasCesarReport().getValue()
                        viewModelPanelVisibleLiveGetValue = viewModelPanelVisibleLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        // read viewModel.footerColorLive
                        viewModelFooterColorLive = null;
                    if (viewModel != null) {
                        // read viewModel.getReportProgress()
                        viewModelFooterColorLive = viewModel.getReportProgress();
                    }
                    updateLiveDataRegistration(4, viewModelFooterColorLive);
                    java.lang.Integer viewModelFooterColorLiveInt = null;
                    // safeUnbox turns a null Integer into 0, so until getReportProgress has a
                    // value the color passed to setTextColor is 0, which as an ARGB color is fully
                    // transparent.
                    viewModelFooterColorLiveInt = viewModelFooterColorLive != null ? viewModelFooterColorLive.getValue() : null;

                    // read viewModel.footerColorLive.toInt()
                    viewModelFooterColorLiveInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFooterColorLiveInt);
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        // read viewModel.historyReportLive
                        viewModelHistoryReportLive = null;
                    if (viewModel != null) {
                        // read viewModel.getThirdReportState()
                        viewModelHistoryReportLive = viewModel.getThirdReportState();
                    }
                    updateLiveDataRegistration(5, viewModelHistoryReportLive);


                    if (viewModelHistoryReportLive != null) {
                        // read viewModel.getThirdReportState().getValue()
                        viewModelHistoryReportLiveGetValue = viewModelHistoryReportLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        // read viewModel.vehicleReportLive
                        viewModelVehicleReportLive = null;
                    if (viewModel != null) {
                        // read viewModel.getFourthReportState()
                        viewModelVehicleReportLive = viewModel.getFourthReportState();
                    }
                    updateLiveDataRegistration(6, viewModelVehicleReportLive);


                    if (viewModelVehicleReportLive != null) {
                        // read viewModel.getFourthReportState().getValue()
                        viewModelVehicleReportLiveGetValue = viewModelVehicleReportLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        // read viewModel.overlayVisibleLive
                        viewModelOverlayVisibleLive1 = null;
                    if (viewModel != null) {
                        // read viewModel.getCesarRequestLoading()
                        viewModelOverlayVisibleLive1 = viewModel.getCesarRequestLoading();
                    }
                    updateLiveDataRegistration(7, viewModelOverlayVisibleLive1);


                    if (viewModelOverlayVisibleLive1 != null) {
                        // read viewModel.getCesarRequestLoading().getValue()
                        viewModelOverlayVisibleLiveGetValue = viewModelOverlayVisibleLive1.getValue();
                    }
                }
                // 0xd00 is bit 8 (0x100) together with bits 10 and 11.
                if ((dirtyFlags & 0xd00L) != 0) {

                        // read viewModel.headerTextLive
                        viewModelHeaderTextLive = null;
                    if (viewModel != null) {
                        // read viewModel.getReportTitle()
                        viewModelHeaderTextLive = viewModel.getReportTitle();
                    }
                    updateLiveDataRegistration(8, viewModelHeaderTextLive);


                    if (viewModelHeaderTextLive != null) {
                        // read viewModel.getReportTitle().getValue()
                        viewModelHeaderTextLiveGetValue = viewModelHeaderTextLive.getValue();
                    }
                }
                // 0xe00 is bit 9 (0x200) together with bits 10 and 11.
                if ((dirtyFlags & 0xe00L) != 0) {

                        // read viewModel.footerTextLive
                        viewModelFooterTextLive = null;
                    if (viewModel != null) {
                        // read viewModel.getReportSubtitle()
                        viewModelFooterTextLive = viewModel.getReportSubtitle();
                    }
                    updateLiveDataRegistration(9, viewModelFooterTextLive);


                    if (viewModelFooterTextLive != null) {
                        // read viewModel.getReportSubtitle().getValue()
                        viewModelFooterTextLiveGetValue = viewModelFooterTextLive.getValue();
                    }
                }
        }
        // Listeners are attached only on a pass carrying flag 11, that is after construction or
        // invalidateAll. The listener objects are final and read viewModel at click time, so a
        // new view model needs no re-attachment.
        if ((dirtyFlags & 0x800L) != 0) {

            this.submitButton.setOnClickListener(secondClickListener);
            this.actionImage.setOnClickListener(firstClickListener);
        }
        // Each write-out tests the same mask as the read that produced its value, so a view is
        // touched only in passes where that value was freshly read; historyReportItem takes the
        // getFourthReportState value.
        if ((dirtyFlags & 0xc40L) != 0) {

            this.historyReportItem.bind(viewModelVehicleReportLiveGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.mileageReportItem.bind(viewModelHistoryReportLiveGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.ownerReportItem.bind(viewModelOwnerReportLiveGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.vehicleReportItem.bind(viewModelMileageReportLiveGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // overlayLayout and panelLayout get the raw Boolean, which is null when there is no
            // view model or the LiveData has no value yet.
            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.overlayLayout, viewModelOverlayVisibleLiveGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            co.norraren.seezr.presentation.utils.ViewBindingAdapters.setVisibleOrGone(this.panelLayout, viewModelPanelVisibleLiveGetValue);
        }
        // priceText shows the getReportTitle value, footerText the getReportNote value and
        // headerText the getReportSubtitle value.
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelHeaderTextLiveGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelPriceTextLiveGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelFooterTextLiveGetValue);
        }
        // headerText's text and its color depend on separate bits, 0x200 and 0x10, so each can
        // change without the other.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.headerText.setTextColor(viewModelFooterColorLiveInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ownerReportLive
        flag 1 (0x2L): viewModel.mileageReportLive
        flag 2 (0x4L): viewModel.priceTextLive
        flag 3 (0x8L): viewModel.panelVisibleLive
        flag 4 (0x10L): viewModel.footerColorLive
        flag 5 (0x20L): viewModel.historyReportLive
        flag 6 (0x40L): viewModel.vehicleReportLive
        flag 7 (0x80L): viewModel.overlayVisibleLive
        flag 8 (0x100L): viewModel.headerTextLive
        flag 9 (0x200L): viewModel.footerTextLive
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
