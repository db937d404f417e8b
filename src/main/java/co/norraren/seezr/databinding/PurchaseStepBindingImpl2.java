/*
 * Binds a RegistrationViewModel to a purchase-step layout: twenty LiveData properties become text,
 * an image and a content/progress-bar visibility pair, and the apply button runs the model's
 * applyForRegistration. A LiveData change reaches onFieldChange, whose handler ORs one bit into
 * mDirtyFlags; requestRebind later runs executeBindings, which takes and clears the flags,
 * re-reads only the dirty properties and updates only their views. Bit 20 (set by setViewModel)
 * and bit 21 (set by invalidateAll) are in every property mask, so either refreshes everything.
 * mDirtyFlags is read and written only under synchronized(this).
 */
package co.norraren.seezr.databinding;

import android.view.View;

import androidx.databinding.library.R;

import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

/**
 * Acts as its own click listener, so the button callback reaches whichever view model is attached
 * at click time rather than one captured at construction.
 */
public class PurchaseStepBindingImpl2 extends PurchaseStepBinding3 implements ClickForwarder.ClickListener {

    /**
     * Created once in the constructor. It is attached to applyButton only when bit 0x200000 is
     * dirty, so it is set on the first bind and after each invalidateAll, not on property changes.
     */
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Maps layout view ids to slots 23 to 49 of the array that mapBindings fills. Slots 0 to 22
     * are not listed here; the constructor reads slots 0, 1 and 22 directly, and passes the others
     * to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id make lands in bindings[24], which the constructor casts to
        // TextView and passes to the superclass as its twenty-second view argument.
        sViewsWithIds.put(co.norraren.seezr.R.id.summaryLayout, 23);
        sViewsWithIds.put(co.norraren.seezr.R.id.make, 24);
        sViewsWithIds.put(co.norraren.seezr.R.id.model, 25);
        sViewsWithIds.put(co.norraren.seezr.R.id.submodelTrim, 26);
        sViewsWithIds.put(co.norraren.seezr.R.id.year, 27);
        sViewsWithIds.put(co.norraren.seezr.R.id.mileage, 28);
        sViewsWithIds.put(co.norraren.seezr.R.id.color, 29);
        sViewsWithIds.put(co.norraren.seezr.R.id.carPrice, 30);
        sViewsWithIds.put(co.norraren.seezr.R.id.securityDeposit, 31);
        sViewsWithIds.put(co.norraren.seezr.R.id.insurance, 32);
        sViewsWithIds.put(co.norraren.seezr.R.id.financePeriod, 33);
        sViewsWithIds.put(co.norraren.seezr.R.id.totalMonthlyPayment, 34);
        sViewsWithIds.put(co.norraren.seezr.R.id.feesBreakdownTitle, 35);
        sViewsWithIds.put(co.norraren.seezr.R.id.feesBreakdownBackground, 36);
        sViewsWithIds.put(co.norraren.seezr.R.id.registrationLabel, 37);
        sViewsWithIds.put(co.norraren.seezr.R.id.plateNumberLabel, 38);
        sViewsWithIds.put(co.norraren.seezr.R.id.vatLabel, 39);
        sViewsWithIds.put(co.norraren.seezr.R.id.feesBreakdownBottom, 40);
        sViewsWithIds.put(co.norraren.seezr.R.id.orderSummaryTitle, 41);
        // The delivery views (slots 42 to 45) are placed by id only; their text still comes from
        // executeBindings through the superclass fields addressText and deliveryTimeText.
        sViewsWithIds.put(co.norraren.seezr.R.id.deliveryDetailsLayout, 42);
        sViewsWithIds.put(co.norraren.seezr.R.id.deliveryType, 43);
        sViewsWithIds.put(co.norraren.seezr.R.id.deliveryTime, 44);
        sViewsWithIds.put(co.norraren.seezr.R.id.deliveryAddress, 45);
        sViewsWithIds.put(co.norraren.seezr.R.id.totalFeesLabel, 46);
        sViewsWithIds.put(co.norraren.seezr.R.id.asteriskLabel, 47);
        sViewsWithIds.put(co.norraren.seezr.R.id.separatorView, 48);
        sViewsWithIds.put(co.norraren.seezr.R.id.oderSummaryLabel, 49);
    }
    /**
     * These three views are cast from their slots here instead of being passed to the superclass
     * constructor: the root (slot 0), the scroll view toggled against the progress bar (slot 1),
     * and the progress bar (slot 22).
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ScrollView mboundView1;
    private final android.widget.ProgressBar progressBar;
    /**
     * Bits 0 to 19 each mark one LiveData property, bit 20 marks a new view model and bit 21 a
     * full refresh. The initial -1 sets every bit; the constructor's invalidateAll then overwrites
     * it with 0x200000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root's view tree into a 50-slot array (indexes 0
     * to 49), using sViewsWithIds for slots 23 to 49, and the private constructor unpacks that
     * array.
     */
    public PurchaseStepBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, null, sViewsWithIds));
    }
    /**
     * The local field count of 20 gives one observer slot per LiveData property. It matches slots
     * 0 to 19, which updateLiveDataRegistration and onFieldChange both use.
     */
    private PurchaseStepBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must follow the superclass constructor's parameter order. A swapped
        // index would hand a view to the wrong field, or fail the cast when the types differ.
        super(bindingComponent, root, 20
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[36]
            , (android.widget.Space) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[48]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            );
        // Setting each bound view's tag to null overwrites the marker that mapBindings used to
        // locate it, so no bound view keeps a binding tag after setup.
        this.applyButton.setTag(null);
        this.iconImage.setTag(null);
        this.priceSellingText.setTag(null);
        this.exteriorColorText.setTag(null);
        this.addressText.setTag(null);
        this.deliveryTimeText.setTag(null);
        this.priceDescriptionText.setTag(null);
        this.monthlyPriceText.setTag(null);
        this.insuranceText.setTag(null);
        this.makeText.setTag(null);
        // Slot 0 is the layout root; it is assigned here because these views have no field in the
        // superclass constructor call.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 22 is not in sViewsWithIds, so it is one of the tagged slots that mapBindings fills
        // directly.
        this.progressBar = (android.widget.ProgressBar) bindings[22];
        this.progressBar.setTag(null);
        this.mileageText.setTag(null);
        this.modelText.setTag(null);
        this.registrationStatusText.setTag(null);
        this.priceSubtotalText.setTag(null);
        this.depositText.setTag(null);
        this.variantText.setTag(null);
        this.totalText.setTag(null);
        this.monthlyEstimatedText.setTag(null);
        this.taxText.setTag(null);
        this.tvCarYear.setTag(null);
        // Stores this binding on the root under the data binding library's id, so the binding can
        // later be looked up from the root view.
        root.setTag(R.id.dataBinding, this);
        // Built with this binding as its ClickListener and source id 1. onViewClicked never reads
        // the id.
        mCallback24 = new ClickForwarder(this, 1);
        // Runs after every field is assigned, because the pass it schedules reads mCallback24 and
        // all the view fields.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing into them. Bit 0x200000 alone already forces every
     * property block and the click-listener block in executeBindings, so any older bits would add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // Called outside the lock; the scheduled pass re-reads the flags under the lock itself.
        requestRebind();
    }

    /**
     * Reports true from any change until the next executeBindings, which clears the flags as its
     * first step.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any single dirty bit, including bit 20 or 21 alone, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored before the flag is raised, so a pass triggered by that flag sees the new
     * model. Bit 0x100000 is in every property mask, so the next pass re-reads all twenty getters
     * and moves each observer slot to the new model's LiveData. It does not re-attach the click
     * listener, which reads mViewModel at click time.
     */
    @Override
    public void setViewModel(RegistrationViewModel ViewModel) {
        // A null model is accepted: executeBindings then passes null to each setter it runs and
        // registers null in every observer slot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Tells the registered property callbacks that field id 1 changed, then schedules the
        // rebind.
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Called by the library when the LiveData observed in slot localFieldId emits; the slot
     * numbers are the ones given to updateLiveDataRegistration in executeBindings. Each handler
     * sets bit 1 << slot; for example slot 4 (loading) sets 0x10. Returning true makes the library
     * schedule a rebind, while false schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts are unchecked. They hold because each slot is only ever registered, in
                // executeBindings, with the LiveData type read for it there.
                return onChangeViewModelPriceSubtotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMake((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelModel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelYear((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDeliveryTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelInsurance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAddress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelRegistrationStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPriceDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelExteriorColor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelTax((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelDeposit((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelMileage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelMonthlyPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelVariant((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelPriceSelling((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelMonthlyEstimated((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot number is ignored, and no rebind follows.
        return false;
    }
    /**
     * LiveData observers report fieldId 0, meaning the whole value changed; any other id returns
     * false and sets no bit. Slot 0 maps to bit 0x1, and each handler below follows the same
     * pattern with its own bit.
     */
    private boolean onChangeViewModelPriceSubtotal(androidx.lifecycle.LiveData<java.lang.String> ViewModelPriceSubtotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMake(androidx.lifecycle.LiveData<java.lang.String> ViewModelMake, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelModel(androidx.lifecycle.LiveData<java.lang.String> ViewModelModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYear(androidx.lifecycle.LiveData<java.lang.String> ViewModelYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives a single write block that sets the visibility of both the scroll view and
     * the progress bar.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelDeliveryTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInsurance(androidx.lifecycle.LiveData<java.lang.String> ViewModelInsurance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.LiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(androidx.lifecycle.LiveData<java.lang.String> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegistrationStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelRegistrationStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelPriceDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExteriorColor(androidx.lifecycle.LiveData<java.lang.String> ViewModelExteriorColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTax(androidx.lifecycle.LiveData<java.lang.String> ViewModelTax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeposit(androidx.lifecycle.LiveData<java.lang.String> ViewModelDeposit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMileage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMileage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 causes only iconImage to be reloaded; no text view is touched.
     */
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthlyPrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelMonthlyPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVariant(androidx.lifecycle.LiveData<java.lang.String> ViewModelVariant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceSelling(androidx.lifecycle.LiveData<java.lang.String> ViewModelPriceSelling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets bit 0x80000, the highest property bit; a field change never sets bit 20 or 21.
     */
    private boolean onChangeViewModelMonthlyEstimated(androidx.lifecycle.LiveData<java.lang.String> ViewModelMonthlyEstimated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mViewModel once into a local, so the null check and the call use the same object; with
     * no model attached, a click does nothing. Neither sourceId nor the view is read, so any
     * callback routed here runs applyForRegistration.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        RegistrationViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.applyForRegistration();
        }
    }

    /**
     * Phase one reads values for the dirty slots; phase two writes them to views. Worked example:
     * the loading LiveData emits, so dirtyFlags = 0x10. Only the 0x300010 blocks match, so only
     * getLoading is re-read and only the two visibility setters run.
     */
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, and every getter below uses this local, so a setViewModel during the pass
        // takes effect on the pass its own flag schedules.
        RegistrationViewModel viewModel = mViewModel;
        // Values default to null, which is what the setters receive when the model is null or a
        // LiveData holds no value yet.
        java.lang.String viewModelPriceSubtotal = null;
        java.lang.String viewModelMake = null;
        java.lang.String viewModelModel = null;
        java.lang.String viewModelYear = null;
        java.lang.Boolean viewModelLoading = null;
        boolean viewModelNotLoading = false;
        java.lang.String viewModelDeliveryTime = null;
        java.lang.String viewModelInsurance = null;
        java.lang.String viewModelAddress = null;
        java.lang.String viewModelTotal = null;
        java.lang.String viewModelRegistrationStatus = null;
        java.lang.String viewModelPriceDescription = null;
        java.lang.String viewModelExteriorColor = null;
        java.lang.String viewModelTax = null;
        java.lang.String viewModelDeposit = null;
        java.lang.String viewModelMileage = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelMonthlyPrice = null;
        java.lang.String viewModelVariant = null;
        java.lang.String viewModelPriceSelling = null;
        java.lang.String viewModelMonthlyEstimated = null;
        // These hold the LiveData objects themselves, kept apart from their unwrapped values above
        // so that each can be registered in its observer slot.
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceSubtotal1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMake1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelModel1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelYear1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDeliveryTime1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInsurance1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotal1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRegistrationStatus1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceDescription1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExteriorColor1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTax1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDeposit1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMileage1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMonthlyPrice1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVariant1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPriceSelling1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMonthlyEstimated1 = null;

        // 0x3fffff covers bits 0 to 21; when no bit is set, no getter is called and no observer
        // slot changes.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // Each mask is 0x300000 plus the slot's own bit, so a new model (bit 20) or a full
            // refresh (bit 21) re-reads the slot, and otherwise only the slot's own change does.
            // For example, 0x300001 matches 0x1, 0x100000 or 0x200000.
            if ((dirtyFlags & 0x300001L) != 0) {
                viewModelPriceSubtotal1 = ((viewModel) != (null))?(viewModel.getPriceSubtotal()):(null);
                // Re-registering on every read moves slot 0's observer to whatever LiveData the
                // current model returns, so later emissions arrive in onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelPriceSubtotal1);
                if (viewModelPriceSubtotal1 != null) {
                    // getValue may be null before any value has been set; the text setter then
                    // receives null.
                    viewModelPriceSubtotal = viewModelPriceSubtotal1.getValue();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                viewModelMake1 = ((viewModel) != (null))?(viewModel.getMake()):(null);
                updateLiveDataRegistration(1, viewModelMake1);
                if (viewModelMake1 != null) {
                    viewModelMake = viewModelMake1.getValue();
                }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                viewModelModel1 = ((viewModel) != (null))?(viewModel.getModel()):(null);
                updateLiveDataRegistration(2, viewModelModel1);
                if (viewModelModel1 != null) {
                    viewModelModel = viewModelModel1.getValue();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                viewModelYear1 = ((viewModel) != (null))?(viewModel.getYear()):(null);
                updateLiveDataRegistration(3, viewModelYear1);
                if (viewModelYear1 != null) {
                    viewModelYear = viewModelYear1.getValue();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                viewModelLoading1 = ((viewModel) != (null))?(viewModel.getLoading()):(null);
                updateLiveDataRegistration(4, viewModelLoading1);
                if (viewModelLoading1 != null) {
                    viewModelLoading = viewModelLoading1.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing loading value counts as
                // not loading. For example, a null value gives viewModelNotLoading = true, and the
                // scroll view is passed true.
                viewModelNotLoading = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading);
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                viewModelDeliveryTime1 = ((viewModel) != (null))?(viewModel.getDeliveryTime()):(null);
                updateLiveDataRegistration(5, viewModelDeliveryTime1);
                if (viewModelDeliveryTime1 != null) {
                    viewModelDeliveryTime = viewModelDeliveryTime1.getValue();
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                viewModelInsurance1 = ((viewModel) != (null))?(viewModel.getInsurance()):(null);
                updateLiveDataRegistration(6, viewModelInsurance1);
                if (viewModelInsurance1 != null) {
                    viewModelInsurance = viewModelInsurance1.getValue();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                viewModelAddress1 = ((viewModel) != (null))?(viewModel.getAddress()):(null);
                updateLiveDataRegistration(7, viewModelAddress1);
                if (viewModelAddress1 != null) {
                    viewModelAddress = viewModelAddress1.getValue();
                }
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                viewModelTotal1 = ((viewModel) != (null))?(viewModel.getTotal()):(null);
                updateLiveDataRegistration(8, viewModelTotal1);
                if (viewModelTotal1 != null) {
                    viewModelTotal = viewModelTotal1.getValue();
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                viewModelRegistrationStatus1 = ((viewModel) != (null))?(viewModel.getRegistrationStatus()):(null);
                updateLiveDataRegistration(9, viewModelRegistrationStatus1);
                if (viewModelRegistrationStatus1 != null) {
                    viewModelRegistrationStatus = viewModelRegistrationStatus1.getValue();
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                // Slot 10 is filled from getDeliveryType; the value read here is the one later
                // written to priceDescriptionText.
                viewModelPriceDescription1 = ((viewModel) != (null))?(viewModel.getDeliveryType()):(null);
                updateLiveDataRegistration(10, viewModelPriceDescription1);
                if (viewModelPriceDescription1 != null) {
                    viewModelPriceDescription = viewModelPriceDescription1.getValue();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                viewModelExteriorColor1 = ((viewModel) != (null))?(viewModel.getExteriorColor()):(null);
                updateLiveDataRegistration(11, viewModelExteriorColor1);
                if (viewModelExteriorColor1 != null) {
                    viewModelExteriorColor = viewModelExteriorColor1.getValue();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                viewModelTax1 = ((viewModel) != (null))?(viewModel.getTax()):(null);
                updateLiveDataRegistration(12, viewModelTax1);
                if (viewModelTax1 != null) {
                    viewModelTax = viewModelTax1.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                viewModelDeposit1 = ((viewModel) != (null))?(viewModel.getDeposit()):(null);
                updateLiveDataRegistration(13, viewModelDeposit1);
                if (viewModelDeposit1 != null) {
                    viewModelDeposit = viewModelDeposit1.getValue();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                viewModelMileage1 = ((viewModel) != (null))?(viewModel.getMileage()):(null);
                updateLiveDataRegistration(14, viewModelMileage1);
                if (viewModelMileage1 != null) {
                    viewModelMileage = viewModelMileage1.getValue();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                // The URL string read here is handed to ViewBindingAdapters.loadImage in the write
                // phase, null included.
                viewModelImageUrl1 = ((viewModel) != (null))?(viewModel.getImageUrl()):(null);
                updateLiveDataRegistration(15, viewModelImageUrl1);
                if (viewModelImageUrl1 != null) {
                    viewModelImageUrl = viewModelImageUrl1.getValue();
                }
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                viewModelMonthlyPrice1 = ((viewModel) != (null))?(viewModel.getMonthlyPrice()):(null);
                updateLiveDataRegistration(16, viewModelMonthlyPrice1);
                if (viewModelMonthlyPrice1 != null) {
                    viewModelMonthlyPrice = viewModelMonthlyPrice1.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                viewModelVariant1 = ((viewModel) != (null))?(viewModel.getVariant()):(null);
                updateLiveDataRegistration(17, viewModelVariant1);
                if (viewModelVariant1 != null) {
                    viewModelVariant = viewModelVariant1.getValue();
                }
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                viewModelPriceSelling1 = ((viewModel) != (null))?(viewModel.getPriceSelling()):(null);
                updateLiveDataRegistration(18, viewModelPriceSelling1);
                if (viewModelPriceSelling1 != null) {
                    viewModelPriceSelling = viewModelPriceSelling1.getValue();
                }
            }
            // The last read block. The write blocks below run in a different order from these
            // reads, but each writes a different view.
            if ((dirtyFlags & 0x380000L) != 0) {
                viewModelMonthlyEstimated1 = ((viewModel) != (null))?(viewModel.getMonthlyEstimated()):(null);
                updateLiveDataRegistration(19, viewModelMonthlyEstimated1);
                if (viewModelMonthlyEstimated1 != null) {
                    viewModelMonthlyEstimated = viewModelMonthlyEstimated1.getValue();
                }
            }
        }
        // Only bit 21 attaches the listener, so it is set once per invalidateAll and not on
        // setViewModel or a property change.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.applyButton.setOnClickListener(mCallback24);
        }
        // Write phase: each block uses the same mask as its read block, so a view is touched only
        // when its value has just been re-read in this pass.
        if ((dirtyFlags & 0x308000L) != 0) {
            ViewBindingAdapters.loadImage(this.iconImage, viewModelImageUrl);
        }
        // TextViewBindingAdapter.setText returns early when the new text equals the current text,
        // so a full refresh does not rewrite text that has not changed.
        if ((dirtyFlags & 0x340000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceSellingText, viewModelPriceSelling);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exteriorColorText, viewModelExteriorColor);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelAddress);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryTimeText, viewModelDeliveryTime);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceDescriptionText, viewModelPriceDescription);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyPriceText, viewModelMonthlyPrice);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceText, viewModelInsurance);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.makeText, viewModelMake);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            // content is shown while not loading, the progress bar while loading
            ViewBindingAdapters.setVisibleOrGone(this.mboundView1, viewModelNotLoading);
            // The scroll view gets the unboxed negation, while the progress bar gets the Boolean
            // exactly as read, which may be null. Both are driven from the same loading value in
            // this one block.
            ViewBindingAdapters.setVisibleOrGone(this.progressBar, viewModelLoading);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mileageText, viewModelMileage);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelText, viewModelModel);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationStatusText, viewModelRegistrationStatus);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            // The subtotal is written only when slot 0 or bit 20 or 21 is dirty; the total, tax
            // and deposit have their own bits and refresh on their own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceSubtotalText, viewModelPriceSubtotal);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositText, viewModelDeposit);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.variantText, viewModelVariant);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelTotal);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            // A change to the estimated monthly value (bit 0x80000) rewrites only this view, not
            // monthlyPriceText, which follows bit 0x10000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyEstimatedText, viewModelMonthlyEstimated);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxText, viewModelTax);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            // Slot 3's value goes to tvCarYear; as with every text block, a null model leaves this
            // view with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarYear, viewModelYear);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.priceSubtotal
//   flag 1 (0x2L): viewModel.make
//   flag 2 (0x4L): viewModel.model
//   flag 3 (0x8L): viewModel.year
//   flag 4 (0x10L): viewModel.loading
//   flag 5 (0x20L): viewModel.deliveryTime
//   flag 6 (0x40L): viewModel.insurance
//   flag 7 (0x80L): viewModel.address
//   flag 8 (0x100L): viewModel.total
//   flag 9 (0x200L): viewModel.registrationStatus
//   flag 10 (0x400L): viewModel.priceDescription
//   flag 11 (0x800L): viewModel.exteriorColor
//   flag 12 (0x1000L): viewModel.tax
//   flag 13 (0x2000L): viewModel.deposit
//   flag 14 (0x4000L): viewModel.mileage
//   flag 15 (0x8000L): viewModel.imageUrl
//   flag 16 (0x10000L): viewModel.monthlyPrice
//   flag 17 (0x20000L): viewModel.variant
//   flag 18 (0x40000L): viewModel.priceSelling
//   flag 19 (0x80000L): viewModel.monthlyEstimated
//   flag 20 (0x100000L): viewModel
//   flag 21 (0x200000L): null
