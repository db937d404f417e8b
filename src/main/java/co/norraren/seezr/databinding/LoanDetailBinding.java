/*
 * Binds a loan form layout to a LoanViewModel. The constructors collect the views, build numbered
 * listener forwarders and request a first rebind, after which executeBindings copies LiveData
 * values into views and attaches the listeners. One dirtyFlags long drives everything: bits 0 to
 * 19 belong to the twenty LiveData registration slots, bit 20 to setViewModel and bit 21 to a full
 * rebind, and every block tests its own bit together with bits 20 and 21. onFieldChange,
 * setViewModel and invalidateAll only set bits and request a rebind, and user events come back
 * through onViewClicked, onToggled and onProgressChanged, which call the current view model.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.CheckedChangeForwarder;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.listeners.IntCallbackAdapter;
import co.norraren.seezr.presentation.base.BaseViewModel;
import co.norraren.seezr.presentation.customviews.DotsLoaderView;
import co.norraren.seezr.presentation.loan.LoanCostBreakdownView;
import co.norraren.seezr.presentation.loan.LoanViewModel;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

/**
 * Implements the three forwarder callback interfaces itself, so every ClickForwarder,
 * CheckedChangeForwarder and IntCallbackAdapter built in the constructor calls back into this one
 * object with the component id it was created with, and the handlers turn that id into a call on
 * mViewModel.
 */
public class LoanDetailBinding extends LoanFormBinding implements ClickForwarder.ClickListener, CheckedChangeForwarder.CheckedListener, IntCallbackAdapter.IntCallbackTarget {

    /**
     * Maps layout ids of views that have no binding expression to fixed slots of the array that
     * mapBindings fills; the constructor reads views from that array by slot number, so each slot
     * listed here must match the cast the constructor applies to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These entries fill slots 23 to 40 of the 41-slot array; R.id.imageView, for example,
        // lands at index 40, which the constructor passes to LoanFormBinding as its first
        // ImageView argument.
        sparseIntArray.put(R.id.barrier4, 23);
        sparseIntArray.put(R.id.guideline10, 24);
        sparseIntArray.put(R.id.guideline11, 25);
        sparseIntArray.put(R.id.guideline23, 26);
        sparseIntArray.put(R.id.header, 27);
        sparseIntArray.put(R.id.linearLayout, 28);
        sparseIntArray.put(R.id.barrier, 29);
        sparseIntArray.put(R.id.imageView12, 30);
        sparseIntArray.put(R.id.imageView6, 31);
        sparseIntArray.put(R.id.imageView7, 32);
        sparseIntArray.put(R.id.textView10, 33);
        sparseIntArray.put(R.id.textView11, 34);
        sparseIntArray.put(R.id.textView9, 35);
        sparseIntArray.put(R.id.textView9__, 36);
        sparseIntArray.put(R.id.textView2, 37);
        sparseIntArray.put(R.id.textView3, 38);
        sparseIntArray.put(R.id.textView3_, 39);
        sparseIntArray.put(R.id.imageView, 40);
    }

    /**
     * Views and listeners held only by this subclass; the views are read from their array slots in
     * the constructor and the listeners are created there once, so executeBindings attaches the
     * same instances on every full rebind.
     */
    private final TextView actionText;
    private final DotsLoaderView buttonLoader;
    private final CoordinatorLayout coordinatorLayout;
    private final CompoundButton.OnCheckedChangeListener toggleListener;
    private final ViewBindingAdapters.ProgressListener seekBarListener;
    private final DotsLoaderView leftLoader;
    private final View.OnClickListener onActionClick;
    private final View.OnClickListener onBackClick;
    private final View.OnClickListener onCloseClick;
    private final View.OnClickListener onInfoClick;
    private final View.OnClickListener onPrimaryClick;
    private final View.OnClickListener onRetryClick;
    private final LoanCostBreakdownView costBreakdown;
    private final TextView rateText;
    private final DotsLoaderView rightLoader;
    /**
     * Pending work as bits: bit n for n from 0 to 19 marks registration slot n as changed,
     * 0x100000 (bit 20) a new view model and 0x200000 (bit 21) a full rebind. After construction
     * every write happens inside synchronized (this), so bits set by onFieldChange or setViewModel
     * are not lost while executeBindings copies and clears the field.
     */
    private long dirtyFlags;

    /**
     * mapBindings walks the root view tree once and returns a 41-slot array of views, using
     * sViewsWithIds for slots 23 to 40; the private constructor below does all the casting.
     */
    public LoanDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        41,
                        null,
                        sViewsWithIds
                )
        );
    }

   /**
    * Casts each array slot to its view type and passes them to LoanFormBinding in that
    * constructor's parameter order, with 20 as the number of LiveData registration slots that
    * onFieldChange handles (0 to 19). A slot holding a different view type fails with a
    * ClassCastException when the binding is created.
    */
   private LoanDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                20,
                (ImageView) bindings[40],
                (TextView) bindings[22],
                (TextView) bindings[34],
                (TextView) bindings[33],
                (TextView) bindings[14],
                (TextView) bindings[26],
                (SwitchCompat) bindings[8],
                (TextView) bindings[9],
                (View) bindings[37],
                (ConstraintLayout) bindings[21],
                (LinearLayout) bindings[39],
                (ImageView) bindings[1],
                (TextView) bindings[31],
                (TextView) bindings[30],
                (TextView) bindings[11],
                (TextView) bindings[32],
                (SeekBar) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[36],
                (TextView) bindings[35],
                (TextView) bindings[16],
                (TextView) bindings[25],
                (TextView) bindings[5],
                (Guideline) bindings[29],
                (ImageView) bindings[24],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[38],
                (TextView) bindings[18],
                (TextView) bindings[27],
                (AppCompatEditText) bindings[10],
                (TextView) bindings[2],
                (Guideline) bindings[28],
                (TextView) bindings[23]
        );
        this.dirtyFlags = -1;
        // Removes the lookup tags that mapBindings matched on each bound view, now that the views
        // are held in fields.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.switchView.setTag(null);
        this.captionText.setTag(null);
        this.containerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.seekBar.setTag(null);
        this.minText.setTag(null);
        this.maxText.setTag(null);
        this.amountText.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        this.feeText.setTag(null);
        // Views referenced only by this class come from slots 0, 15, 17, 19, 20, 3 and 4; each is
        // cast, stored in a final field and has its lookup tag removed the same way.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.leftLoader = (DotsLoaderView) bindings[15];
        this.leftLoader.setTag(null);
        this.rightLoader = (DotsLoaderView) bindings[17];
        this.rightLoader.setTag(null);
        this.actionText = (TextView) bindings[19];
        this.actionText.setTag(null);
        this.costBreakdown = (LoanCostBreakdownView) bindings[20];
        this.costBreakdown.setTag(null);
        this.rateText = (TextView) bindings[3];
        this.rateText.setTag(null);
        this.buttonLoader = (DotsLoaderView) bindings[4];
        this.buttonLoader.setTag(null);
        this.inputField.setTag(null);
        this.noteText.setTag(null);
        // Stores this binding on the root view under the data binding library's id, which is where
        // the library looks when it resolves an existing binding from a root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Component ids used by the handlers: 1 on iconImage calls sendInitialCommand, 2 on
        // amountText onCloseClicked, 3 on errorText updateDownPaymentError, 4 on the switch
        // setBankCustomer, 5 on valueText onDoneClicked, 6 on the seek bar setLoanDuration, 7 on
        // actionText onCalculateClicked and 8 on containerLayout onDownPaymentClicked. Changing an
        // id here means changing the matching case below.
        this.onActionClick = new ClickForwarder(this, 3);
        this.onPrimaryClick = new ClickForwarder(this,7);
        this.toggleListener = new CheckedChangeForwarder(this,4);
        this.onBackClick = new ClickForwarder(this,5);
        this.onRetryClick = new ClickForwarder(this,1);
        this.onInfoClick = new ClickForwarder(this,8);
        this.onCloseClick = new ClickForwarder(this,2);
        this.seekBarListener = new IntCallbackAdapter(this,6);
        // Marks a full rebind (bit 21) before asking for one, so the first executeBindings matches
        // every block's mask, reads all LiveData slots and attaches the listeners.
        synchronized(this) {
            this.dirtyFlags = 0x200000L;
        }
        this.requestRebind();
    }

    /**
     * Stores the model, then sets bit 20, which is part of every LiveData mask, so the next
     * executeBindings reads and re-registers all twenty slots against the new model; this method
     * does not set bit 21, so listeners are not reattached. notifyPropertyChanged(1) tells
     * property observers of this binding about the change.
     */
    @Override
    public void setViewModel(LoanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100000L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    // Listener Stub Implementations
    public final void onProgressChanged(int componentId, int changed) {
        LoanViewModel viewModel = this.mViewModel;
        if ((viewModel != null)) {
            viewModel.setLoanDuration(changed);
        }
    }
    /**
     * Turns a click forwarder's component id into a view model call, each guarded against a
     * missing model. Ids 4 and 6 belong to the toggle and seek bar listeners, which arrive through
     * onToggled and onProgressChanged, so no case handles them, and an unknown id does nothing.
     */
    @Override
    public final void onViewClicked(int componentId, View view) {
        switch (componentId) {
            case 1: {
                // The LoanViewModel held in mViewModel is read through its BaseViewModel type for
                // sendInitialCommand.
                BaseViewModel viewModel = this.mViewModel;
                // viewmodel != null
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) viewModel.sendInitialCommand();
                break;
            }
            case 2: {
                LoanViewModel viewModel = this.mViewModel;
                boolean viewmodell = (viewModel != null);
                if (viewmodell) viewModel.onCloseClicked();
                break;
            }
            case 3: {
                LoanViewModel viewModel = this.mViewModel;
                boolean viewmodell2 = (viewModel != null);
                if (viewmodell2) viewModel.updateDownPaymentError();
                break;
            }
            case 5: {
                LoanViewModel viewModel = this.mViewModel;
                boolean viewmodell3 = (viewModel != null);
                if (viewmodell3) viewModel.onDoneClicked();
                break;
            }
            case 7: {
                LoanViewModel viewModel = this.mViewModel;
                boolean viewmodelJavaLangObjectNull = (viewModel != null);
                if (viewmodelJavaLangObjectNull) viewModel.onCalculateClicked();
                break;
            }
            case 8: {
                LoanViewModel viewModel = this.mViewModel;
                boolean viewmodelll = (viewModel != null);
                if (viewmodelll) viewModel.onDownPaymentClicked();
                break;
            }
        }
    }
    @Override
    public final void onToggled(int componentId, CompoundButton view, boolean checked) {
        LoanViewModel viewModel = this.mViewModel;
      if ((viewModel != null)) {
            viewModel.setBankCustomer(checked);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set while this method runs, such as
        // a LiveData emitting or setViewModel, stay in the field for the next pass instead of
        // being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Every local starts at null, false or 0; when the view model is null or its LiveData
        // holds no value, these defaults are what the second pass writes, e.g. null to a text
        // setter.
        float titleTextViewAlphaAndroidInt = 0f;
        Integer viewModelGetLoanAmountLengthOfS = null;
        String viewModelGetSalaryError = null;
        String viewModelGetTotalInterestObso = null;
        boolean viewModelGetIsBankCustomerAndr = false;
        int viewModelGetLoanAmountSeekBarProg = 0;
        String viewModelGetTotalCostOfLoanObservableAndr = null;
        String viewModelGetLoanDurationLabel = null;
        String viewModelGetDownPaymentLabel = null;
        String viewModelGetLoanAmountErrorAndro = null;
        String viewModelGetLoanAmountCurrencyInput = null;
        Boolean viewModelGetDownPaymentVisibleBoolean = null;
        String viewModelGetSalaryLabel = null;
        LoanViewModel.CostBreakdown viewModelGetBreakdown = null;
        boolean viewModelIsValidDownPaymentAndroi = false;
        Boolean viewModelIsSalaried = null;
        boolean viewModelIsSalariedAndroidDatabin = false;
        boolean viewModelIsNotSalaried = false;
        String viewModelGetRateTextValue = null;
        String viewModelGetDownPaymentValue = null;
        String viewModelGetLoanAmountLengthOfServiceTitleValue = null;
        String viewModelGetSalaryErrorTextValue = null;
        String viewModelGetTotalCostOfLoanObservableValue = null;

        LoanViewModel viewModel = this.mViewModel;
        // 0x3fffff is bits 0 to 21, the union of all read masks below, so this test skips the
        // whole read pass when none of them is set.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            LiveData<Boolean> viewModelGetDownPaymentVisible = null;
            // Slot 0 (isSalaried): its Boolean stays boxed and is later given to setVisibleOrGone
            // for hintText and errorText.
            if ((dirtyFlags & 0x300001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSalaried (an employment status is chosen)
                            viewModelGetDownPaymentVisible = viewModel.isSalaried();
                        }
                        // Points slot 0 at the LiveData just read, or at nothing when it is null,
                        // so its later emissions come back through onFieldChange with fieldId 0;
                        // every other slot follows the same pattern with its own index.
                        this.updateLiveDataRegistration(0, viewModelGetDownPaymentVisible);


                        if (viewModelGetDownPaymentVisible != null) {
                            // read viewModel.isSalaried.getValue()
                            viewModelGetDownPaymentVisibleBoolean = viewModelGetDownPaymentVisible.getValue();
                        }
            }

            LiveData<Boolean> viewModelGetIsValidDownPayment = null;
            Boolean viewModelIsValidDownPayment = null;
            // Slot 1 (isApplicable) decides whether containerLayout is usable: true gives alpha
            // 1.0 and enabled, false or an unset value gives alpha 0.5 and disabled.
            if ((dirtyFlags & 0x300002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isApplicable
                            viewModelGetIsValidDownPayment = viewModel.isApplicable();
                        }
                        this.updateLiveDataRegistration(1, viewModelGetIsValidDownPayment);


                        if (viewModelGetIsValidDownPayment != null) {
                            // read viewModel.isApplicable.getValue()
                            viewModelIsValidDownPayment = viewModelGetIsValidDownPayment.getValue();
                        }

                // safeUnbox turns a null Boolean into false, so before isApplicable has a value
                // the container is dimmed to 0.5 and disabled.
                viewModelIsValidDownPaymentAndroi = ViewDataBinding.safeUnbox(viewModelIsValidDownPayment);
                if((dirtyFlags & 0x300002L) != 0) {
                    if(viewModelIsValidDownPaymentAndroi) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }

                        // read viewModel.isApplicable ? 1.0f : 0.5f
                        titleTextViewAlphaAndroidInt = (((viewModelIsValidDownPaymentAndroi) ? 1.0f : 0.5f));
            }

            LiveData<String> viewModelGetLoanDuration = null;
            // Slot 2 (employment status text) ends up in captionText.
            if ((dirtyFlags & 0x300004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.employmentStatusText
                            viewModelGetLoanDuration = viewModel.getEmploymentStatusText();
                        }
                        this.updateLiveDataRegistration(2, viewModelGetLoanDuration);


                        if (viewModelGetLoanDuration != null) {
                            // read viewModel.employmentStatusText.getValue()
                            viewModelGetLoanDurationLabel = viewModelGetLoanDuration.getValue();
                        }
            }

            LiveData<String> viewModelGetTotalCostOfLoan = null;
            // Slot 3 (interest rate) ends up in feeText.
            if ((dirtyFlags & 0x300008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.interestRate
                            viewModelGetTotalCostOfLoan = viewModel.getInterestRate();
                        }
                        this.updateLiveDataRegistration(3, viewModelGetTotalCostOfLoan);


                        if (viewModelGetTotalCostOfLoan != null) {
                            // read viewModel.interestRate.getValue()
                            viewModelGetTotalCostOfLoanObservableAndr = viewModelGetTotalCostOfLoan.getValue();
                        }
            }

            LiveData<Boolean> viewModelGetIsSalaried = null;
            // Slot 4 (isLoading) yields three values for one group of views: the boxed Boolean for
            // the two side loaders and buttonLoader, its unboxed form for the cost breakdown
            // alpha, and its negation for the text views.
            if ((dirtyFlags & 0x300010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelGetIsSalaried = viewModel.isLoading();
                        }
                        this.updateLiveDataRegistration(4, viewModelGetIsSalaried);


                        if (viewModelGetIsSalaried != null) {
                            // read viewModel.isLoading.getValue()
                            viewModelIsSalaried = viewModelGetIsSalaried.getValue();
                        }

                        // An unset isLoading unboxes to false, which makes viewModelIsNotSalaried
                        // true and leaves the cost breakdown at alpha 1.0.
                        viewModelIsSalariedAndroidDatabin = ViewDataBinding.safeUnbox(viewModelIsSalaried);
                        viewModelIsNotSalaried = !viewModelIsSalariedAndroidDatabin;
            }

            LiveData<String> viewModelGetSalaryErrorObservable = null;
            // Slot 5 (down payment error) supplies the text of errorText, whose visibility comes
            // from slot 0 instead.
            if ((dirtyFlags & 0x300020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.downPaymentError
                            viewModelGetSalaryErrorObservable = viewModel.getDownPaymentError();
                        }
                        this.updateLiveDataRegistration(5, viewModelGetSalaryErrorObservable);


                        if (viewModelGetSalaryErrorObservable != null) {
                            // read viewModel.downPaymentError.getValue()
                            viewModelGetSalaryError = viewModelGetSalaryErrorObservable.getValue();
                        }
            }

            LiveData<String> viewModelGetRateText = null;
            // Slot 6 (flat rate) fills rateText, which the isLoading block also shows or hides.
            if ((dirtyFlags & 0x300040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.flatRate
                            viewModelGetRateText = viewModel.getFlatRate();
                        }
                        this.updateLiveDataRegistration(6, viewModelGetRateText);


                        if (viewModelGetRateText != null) {
                            // read viewModel.flatRate.getValue()
                            viewModelGetRateTextValue = viewModelGetRateText.getValue();
                        }
            }

            LiveData<String> viewModelGetDownPaymentVisibility = null;
            // Slot 7 (salary text) is written into the inputField edit text.
            if ((dirtyFlags & 0x300080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.salaryText
                            viewModelGetDownPaymentVisibility = viewModel.getSalaryText();
                        }
                        this.updateLiveDataRegistration(7, viewModelGetDownPaymentVisibility);


                        if (viewModelGetDownPaymentVisibility != null) {
                            // read viewModel.salaryText.getValue()
                            viewModelGetDownPaymentLabel = viewModelGetDownPaymentVisibility.getValue();
                        }
            }

            LiveData<String> viewModelGetTotalInterest = null;
            // Slot 8 (total interest text) goes to maxText, whose visibility also follows
            // isLoading.
            if ((dirtyFlags & 0x300100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.totalInterestText
                            viewModelGetTotalInterest = viewModel.getTotalInterestText();
                        }
                        this.updateLiveDataRegistration(8, viewModelGetTotalInterest);


                        if (viewModelGetTotalInterest != null) {
                            // read viewModel.totalInterestText.getValue()
                            viewModelGetTotalInterestObso = viewModelGetTotalInterest.getValue();
                        }
            }

            LiveData<Integer> viewModelGetLoanAmountLengthOfServic = null;
            // Slot 9 (down payment error visibility) is kept as a boxed Integer for animateHeight
            // on costBreakdown.
            if ((dirtyFlags & 0x300200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.downPaymentErrorVisibility
                            viewModelGetLoanAmountLengthOfServic = viewModel.getDownPaymentErrorVisibility();
                        }
                        this.updateLiveDataRegistration(9, viewModelGetLoanAmountLengthOfServic);


                        if (viewModelGetLoanAmountLengthOfServic != null) {
                            // read viewModel.downPaymentErrorVisibility.getValue()
                            viewModelGetLoanAmountLengthOfS = viewModelGetLoanAmountLengthOfServic.getValue();
                        }
            }

            LiveData<String> viewModelGetLoanAmount = null;
            // Slot 10 (loan duration text) goes to minText.
            if ((dirtyFlags & 0x300400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loanDurationText
                            viewModelGetLoanAmount = viewModel.getLoanDurationText();
                        }
                        this.updateLiveDataRegistration(10, viewModelGetLoanAmount);


                        if (viewModelGetLoanAmount != null) {
                            // read viewModel.loanDurationText.getValue()
                            viewModelGetLoanAmountErrorAndro = viewModelGetLoanAmount.getValue();
                        }
            }

            LiveData<String> viewModelGetDownPayment = null;
            if ((dirtyFlags & 0x300800L) != 0) {

                        if (viewModel != null) {
                            // amountText closes the screen: it keeps its layout label
                            viewModelGetDownPayment = null;
                        }
                        this.updateLiveDataRegistration(11, viewModelGetDownPayment);


                        if (viewModelGetDownPayment != null) {
                            // read viewModel.downPayment.getValue()
                            viewModelGetDownPaymentValue = viewModelGetDownPayment.getValue();
                        }
            }

            LiveData<String> viewModelGetLoanAmountLengthOfServiceTitle = null;
            // Slot 12 (monthly payment text) goes to subtitleText.
            if ((dirtyFlags & 0x301000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.monthlyPaymentText
                            viewModelGetLoanAmountLengthOfServiceTitle = viewModel.getMonthlyPaymentText();
                        }
                        this.updateLiveDataRegistration(12, viewModelGetLoanAmountLengthOfServiceTitle);


                        if (viewModelGetLoanAmountLengthOfServiceTitle != null) {
                            // read viewModel.loanAmountLengthOfServiceTitle.getValue()
                            viewModelGetLoanAmountLengthOfServiceTitleValue = viewModelGetLoanAmountLengthOfServiceTitle.getValue();
                        }
            }

            LiveData<String> viewModelGetSalaryErrorText = null;
            // Slot 13 (down payment text) goes to valueText, the view whose click calls
            // onDoneClicked.
            if ((dirtyFlags & 0x302000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.downPaymentText
                            viewModelGetSalaryErrorText = viewModel.getDownPaymentText();
                        }
                        this.updateLiveDataRegistration(13, viewModelGetSalaryErrorText);


                        if (viewModelGetSalaryErrorText != null) {
                            // read viewModel.downPaymentText.getValue()
                            viewModelGetSalaryErrorTextValue = viewModelGetSalaryErrorText.getValue();
                        }
            }

            LiveData<String> viewModelGetSalaryTitle = null;
            // Slot 14 (length of service) sets the text of hintText; slot 0 sets its visibility.
            if ((dirtyFlags & 0x304000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lengthOfService
                            viewModelGetSalaryTitle = viewModel.getLengthOfService();
                        }
                        this.updateLiveDataRegistration(14, viewModelGetSalaryTitle);


                        if (viewModelGetSalaryTitle != null) {
                            // read viewModel.salaryTitle.getValue()
                            viewModelGetSalaryLabel = viewModelGetSalaryTitle.getValue();
                        }
            }

            LiveData<Boolean> viewModelGetIsBankCustomer = null;
            Boolean viewModelIsBankCustomer = null;
            // Slot 15 (isBankCustomer) drives the switch; an unset value unboxes to false, so the
            // switch is turned off.
            if ((dirtyFlags & 0x308000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isBankCustomer
                            viewModelGetIsBankCustomer = viewModel.isBankCustomer();
                        }
                        this.updateLiveDataRegistration(15, viewModelGetIsBankCustomer);


                        if (viewModelGetIsBankCustomer != null) {
                            // read viewModel.isBankCustomer.getValue()
                            viewModelIsBankCustomer = viewModelGetIsBankCustomer.getValue();
                        }

                        viewModelGetIsBankCustomerAndr = ViewDataBinding.safeUnbox(viewModelIsBankCustomer);
            }

            // This local holds actionButtonText, and its value is shown in actionText.
            LiveData<String> viewModelGetTotalCostOfLoanObservable = null;
            if ((dirtyFlags & 0x310000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionButtonText
                            viewModelGetTotalCostOfLoanObservable = viewModel.getActionButtonText();
                        }
                        this.updateLiveDataRegistration(16, viewModelGetTotalCostOfLoanObservable);


                        if (viewModelGetTotalCostOfLoanObservable != null) {
                            // read viewModel.actionText.getValue()
                            viewModelGetTotalCostOfLoanObservableValue = viewModelGetTotalCostOfLoanObservable.getValue();
                        }
            }

            LiveData<LoanViewModel.CostBreakdown> viewModelGetCostBreakdown = null;
            // Slot 17 (loan calculation) passes the whole CostBreakdown object, or null, to
            // costBreakdown.setCostBreakdown.
            if ((dirtyFlags & 0x320000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loanCalculation
                            viewModelGetCostBreakdown = viewModel.getLoanCalculation();
                        }
                        this.updateLiveDataRegistration(17, viewModelGetCostBreakdown);


                        if (viewModelGetCostBreakdown != null) {
                            // read viewModel.loanCalculation.getValue()
                            viewModelGetBreakdown = viewModelGetCostBreakdown.getValue();
                        }
            }

            LiveData<Integer> viewModelGetSeekBarProgress = null;
            Integer viewModelSeekBarProgress = null;
            // Slot 18 (duration input) sets the seek bar position.
            if ((dirtyFlags & 0x340000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.durationInput
                            viewModelGetSeekBarProgress = viewModel.getDurationInput();
                        }
                        this.updateLiveDataRegistration(18, viewModelGetSeekBarProgress);


                        if (viewModelGetSeekBarProgress != null) {
                            // read viewModel.loanAmountSeekBarProgress.getValue()
                            viewModelSeekBarProgress = viewModelGetSeekBarProgress.getValue();
                        }

                        // A null Integer unboxes to 0, so before durationInput has a value the
                        // seek bar is moved to 0 if it is elsewhere.
                        viewModelGetLoanAmountSeekBarProg = ViewDataBinding.safeUnbox(viewModelSeekBarProgress);
            }

            LiveData<String> viewModelGetLoanAmountCurrency = null;
            // Slot 19 (down payment) fills titleText, the first view written in the second pass.
            if ((dirtyFlags & 0x380000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.downPayment
                            viewModelGetLoanAmountCurrency = viewModel.getDownPayment();
                        }
                        this.updateLiveDataRegistration(19, viewModelGetLoanAmountCurrency);


                        if (viewModelGetLoanAmountCurrency != null) {
                            // read viewModel.downPayment.getValue()
                            viewModelGetLoanAmountCurrencyInput = viewModelGetLoanAmountCurrency.getValue();
                        }
            }
        }
        // Second pass: each block repeats the mask of the read that produced its value, so a view
        // is written only when its source slot changed, the model changed or everything is being
        // rebound.
        if ((dirtyFlags & 0x380000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetLoanAmountCurrencyInput);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGetLoanAmountLengthOfServiceTitleValue);
        }
        // Loading state: with isLoading true the side loaders and buttonLoader receive true, the
        // text views receive false and costBreakdown drops to alpha 0.5; false gives the reverse
        // and alpha 1.0.
        if ((dirtyFlags & 0x300010L) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(this.subtitleText, viewModelIsNotSalaried);
            ViewBindingAdapters.setVisibleOrInvisible(this.maxText, viewModelIsNotSalaried);
            ViewBindingAdapters.setVisibleOrInvisible(this.leftLoader, viewModelIsSalaried);
            ViewBindingAdapters.setVisibleOrInvisible(this.rightLoader, viewModelIsSalaried);
            this.costBreakdown.setAlpha(viewModelIsSalariedAndroidDatabin ? 0.5f : 1.0f);
            ViewBindingAdapters.setVisibleOrInvisible(this.rateText, viewModelIsNotSalaried);
            ViewBindingAdapters.setVisibleOrGone(this.buttonLoader, viewModelIsSalaried);
            ViewBindingAdapters.setVisibleOrInvisible(this.noteText, viewModelIsNotSalaried);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            // Writes only when the switch differs: setChecked to a different state fires
            // toggleListener, which passes that value back to setBankCustomer, and comparing first
            // skips the round trip when the state already matches.
            if (this.switchView.isChecked() != viewModelGetIsBankCustomerAndr) {
                this.switchView.setChecked(viewModelGetIsBankCustomerAndr);
            }
        }
        // Listeners are attached only on a full rebind (bit 21), not when the view model changes.
        // They read this.mViewModel at event time, so a later setViewModel still reaches the new
        // model.
        if ((dirtyFlags & 0x200000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, this.toggleListener, null);
            this.containerLayout.setOnClickListener(this.onInfoClick);
            this.iconImage.setOnClickListener(this.onRetryClick);
            this.valueText.setOnClickListener(this.onBackClick);
            ViewBindingAdapters.setProgressListener(this.seekBar, this.seekBarListener);
            this.amountText.setOnClickListener(this.onCloseClick);
            this.errorText.setOnClickListener(this.onActionClick);
            this.actionText.setOnClickListener(this.onPrimaryClick);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelGetLoanDurationLabel);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            // View.setAlpha exists from API 11, so the alpha is applied only when the build SDK
            // reported by the library is at least 11, while setEnabled below runs on any level.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.containerLayout.setAlpha(titleTextViewAlphaAndroidInt);
            }

            // A disabled containerLayout does not react to taps, so onInfoClick (id 8,
            // onDownPaymentClicked) reaches the view model only while isApplicable is true.
            this.containerLayout.setEnabled(viewModelIsValidDownPaymentAndroi);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelGetSalaryErrorTextValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            // Reads the current progress first so an equal value is not written back; with the
            // view at 12 and durationInput at 24 the bar moves to 24, with both at 24 nothing is
            // called.
            int viewSeekBarGetProgress = this.seekBar.getProgress();
            if(viewModelGetLoanAmountSeekBarProg != viewSeekBarGetProgress) {
                this.seekBar.setProgress(viewModelGetLoanAmountSeekBarProg);
            }
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minText, viewModelGetLoanAmountErrorAndro);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxText, viewModelGetTotalInterestObso);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelGetDownPaymentValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelGetSalaryLabel);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            // The boxed Boolean from slot 0 is passed as it is, so setVisibleOrGone also receives
            // null while isSalaried is unset.
            ViewBindingAdapters.setVisibleOrGone(this.hintText, viewModelGetDownPaymentVisibleBoolean);
            ViewBindingAdapters.setVisibleOrGone(this.errorText, viewModelGetDownPaymentVisibleBoolean);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelGetSalaryError);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, viewModelGetTotalCostOfLoanObservableAndr);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelGetTotalCostOfLoanObservableValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            // The Integer goes through without unboxing, so animateHeight receives null while
            // downPaymentErrorVisibility is unset; its 0 and -2 are a height and WRAP_CONTENT.
            ViewBindingAdapters.animateHeight(this.costBreakdown, viewModelGetLoanAmountLengthOfS);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            // Receives null when the view model or its loan calculation value is absent.
            this.costBreakdown.setCostBreakdown(viewModelGetBreakdown);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, viewModelGetRateTextValue);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelGetDownPaymentLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x200000L;
        }
        this.requestRebind();

    }

    // Each observed LiveData marks its own dirty bit (1 << fieldId) when it changes.
    @Override
    protected boolean onFieldChange(int fieldId, Object genericListener, int sampledValue) {
        // Every slot from 0 to 19 follows the same rule; fieldId 7, for instance, sets 0x80, which
        // both the salary text read (mask 0x300080) and the inputField write test.
        switch(fieldId) {
            case 0:
                {
                    // Only sampledValue 0 counts as a change; for any other value nothing is
                    // marked and false is returned, so the base class requests no rebind.
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                    return false;
                }
            case 1:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x2L;
                        }
                        return true;
                    }
                    return false;
                }
            case 2:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x4L;
                        }
                        return true;
                    }
                    return false;
                }
            case 3:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x8L;
                        }
                        return true;
                    }
                    return false;
                }
            case 4:
                {
                    // Example: isLoading (slot 4) emits, this case sets 0x10 and returns true, the
                    // rebind runs executeBindings with 0x10, and only the isLoading read
                    // (0x300010) and the loading-state writes match, leaving every other view as
                    // it is.
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x10L;
                        }
                        return true;
                    }
                    return false;
                }
            case 5:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x20L;
                        }
                        return true;
                    }
                    return false;
                }
            case 6:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x40L;
                        }
                        return true;
                    }
                    return false;
                }
            case 7:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x80L;
                        }
                        return true;
                    }
                    return false;
                }
            case 8:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x100L;
                        }
                        return true;
                    }
                    return false;
                }
            case 9:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x200L;
                        }
                        return true;
                    }
                    return false;
                }
            case 10:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x400L;
                        }
                        return true;
                    }
                    return false;
                }
            case 11:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x800L;
                        }
                        return true;
                    }
                    return false;
                }
            case 12:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x1000L;
                        }
                        return true;
                    }
                    return false;
                }
            case 13:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x2000L;
                        }
                        return true;
                    }
                    return false;
                }
            case 14:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x4000L;
                        }
                        return true;
                    }
                    return false;
                }
            case 15:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x8000L;
                        }
                        return true;
                    }
                    return false;
                }
            case 16:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x10000L;
                        }
                        return true;
                    }
                    return false;
                }
            case 17:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x20000L;
                        }
                        return true;
                    }
                    return false;
                }
            case 18:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x40000L;
                        }
                        return true;
                    }
                    return false;
                }
            case 19:
                {
                    if (sampledValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x80000L;
                        }
                        return true;
                    }
                    return false;
                }
            // A fieldId outside 0 to 19 has no registration slot in this binding and is ignored.
            default:
                return false;
        }
    }

}
