/*
 * Binds a car-details bottom sheet layout to a CarDetailsViewModel: the constructor collects the
 * layout's views once, then executeBindings copies the model's LiveData values into text, images,
 * visibility and enabled state. Each observed LiveData owns an observer slot and one bit in
 * mDirtyFlags. onFieldChange sets that bit on a change, setViewModel sets bit 42 and invalidateAll
 * sets bit 43. executeBindings takes and clears the flags under the object lock, then updates only
 * the views whose masks match. Ten views carry eleven callbacks that lead back into onViewClicked
 * or invokeCallback, which look up the current model at click time. An included report-sheet
 * binding shares this binding's lifecycle owner, invalidation, pending check and execution pass.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.listeners.ControllerAction;
import co.norraren.seezr.presentation.base.BaseViewModel;
import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel;
import co.norraren.seezr.presentation.customviews.CesarButtonHighlightView;
import co.norraren.seezr.presentation.customviews.LoanView;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as the receiver for its own ClickForwarder and ControllerAction objects, so every click on
 * the sheet is routed through one switch keyed by the number each callback was built with.
 */
public class CarDetailsBottomSheetBindingImpl extends CarDetailsBaseBinding
        implements ClickForwarder.ClickListener,
        ControllerAction.ControllerTarget {

    /**
     * Describes the single included layout: slot 37 of the 46-entry bindings array receives the
     * binding created for layout_cesar_report_sheet, later cast to PurchaseStepBinding4.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 38 to 45 of the bindings array, so mapBindings can place views that
     * are located by their id rather than by a binding tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 46 is the length of the bindings array mapBindings fills; slot 0 is the root
        // CoordinatorLayout and slots 1 to 45 are the views listed in the constructor.
        INCLUDES = new ViewDataBinding.IncludedLayouts(46);

        // The three arrays line up entry by entry (layout name, target slot 37, layout resource)
        // and are stored at index 0, the root's slot, which is the parent of the include.
        String[] includedLayouts = {"layout_cesar_report_sheet"};
        int[] includedLayoutIds = {37};
        int[] includedIds = {co.norraren.seezr.R.layout.layout_cesar_report_sheet};

        INCLUDES.layouts[0] = includedLayouts;
        INCLUDES.indexes[0] = includedLayoutIds;
        INCLUDES.layoutIds[0] = includedIds;

        // Slots 38 to 45 continue directly after the include at 37, so every index from 0 to 45
        // has exactly one source: a tag, an include or an id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.toolbarLayout, 38);
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.toolbarTitleTV, 39);
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.visitListingSourceBTN, 40);
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.carImagesLayout, 41);
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.carImagesViewPager, 42);
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.indicator_container, 43);
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.carSpecsLayout, 44);
        VIEWS_WITH_IDS.put(co.norraren.seezr.R.id.visitSourceListingTV, 45);
    }

    /**
     * Three views kept in this class rather than in the base binding; they come from slots 34, 35
     * and 36 and each gets a click listener and a visibility binding.
     */
    private final Button confirmButton;
    private final Button skipButton;
    private final CesarButtonHighlightView highlightView;

    /**
     * Each ClickForwarder carries the number used as a case in onViewClicked; all are built once
     * in the constructor and attached to views only during a full rebind.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback9;
    /**
     * A Function0 rather than a click listener: it is handed to highlightView.setClickCallback,
     * and its number 11 has no case in onViewClicked.
     */
    private final Function0 mCallback11;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;

    // One bit per observed LiveData; bit 42 marks the view model, bit 43 forces a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the 46 slots described by INCLUDES and
     * VIEWS_WITH_IDS; the private constructor then casts each slot to its view type.
     */
    public CarDetailsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, INCLUDES, VIEWS_WITH_IDS));
    }

    // Receives the views collected once by mapBindings.
    private CarDetailsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 42 is the number of LiveData observer slots, matching registrations 0 to 41 in
        // executeBindings. The casts fix which bindings slot becomes which base-class view field,
        // so a slot whose view has a different type fails here with ClassCastException while the
        // layout is being bound.
        super(bindingComponent, root, 42,
                (LinearLayout) bindings[29],
                (RecyclerView) bindings[30],
                (CoordinatorLayout) bindings[0],
                (RelativeLayout) bindings[41],
                (ViewPager2) bindings[42],
                (TextView) bindings[7],
                (TextView) bindings[10],
                (TextView) bindings[14],
                (TextView) bindings[11],
                (LinearLayout) bindings[24],
                (TextView) bindings[25],
                (LinearLayout) bindings[44],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (ImageView) bindings[16],
                (ImageView) bindings[33],
                (LinearLayout) bindings[32],
                (ImageView) bindings[1],
                (TextView) bindings[27],
                (TextView) bindings[17],
                (TextView) bindings[15],
                (TextView) bindings[9],
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[19],
                (TextView) bindings[20],
                (PurchaseStepBinding4) bindings[37],
                (FrameLayout) bindings[43],
                (ImageView) bindings[5],
                (TextView) bindings[8],
                (LoanView) bindings[28],
                (RecyclerView) bindings[31],
                (ImageView) bindings[21],
                (TextView) bindings[26],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (ImageView) bindings[6],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[38],
                (TextView) bindings[39],
                (TextView) bindings[18],
                (TextView) bindings[40],
                (TextView) bindings[45]);
        // Clears the binding tags mapBindings used to find these views, leaving the plain view tag
        // free for other code.
        this.mContainer.setTag(null);
        this.mRecyclerView.setTag(null);
        this.mCoordinator.setTag(null);
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        this.mValue.setTag(null);
        this.mLabel.setTag(null);
        this.mDetailsRow.setTag(null);
        this.mCaption.setTag(null);
        this.mNote.setTag(null);
        this.mHint.setTag(null);
        this.mIconFirst.setTag(null);
        this.mIconSecond.setTag(null);
        this.mFooter.setTag(null);
        this.mBadge.setTag(null);
        this.mSummary.setTag(null);
        this.mAmount.setTag(null);
        this.mDate.setTag(null);
        this.mStatus.setTag(null);
        this.mArrow.setTag(null);
        this.mFee.setTag(null);
        this.mTotal.setTag(null);
        this.mDiscount.setTag(null);
        // Makes this binding the container of the included sheet, so its rebind requests are
        // carried out through this binding's pass instead of separately.
        setContainedBinding(this.mLoanTerms);
        this.mImage.setTag(null);
        this.mActionText.setTag(null);
        this.mLoanView.setTag(null);
        // The three views not held by the base class are read from slots 34 to 36 and kept in
        // final fields here.
        this.confirmButton = (Button) bindings[34];
        this.confirmButton.setTag(null);
        this.skipButton = (Button) bindings[35];
        this.skipButton.setTag(null);
        this.highlightView = (CesarButtonHighlightView) bindings[36];
        this.highlightView.setTag(null);
        this.mOptionsList.setTag(null);
        this.mChevron.setTag(null);
        this.mNoteText.setTag(null);
        this.mFootnote.setTag(null);
        this.mBadgeText.setTag(null);
        this.mLogo.setTag(null);
        this.mHelpIcon.setTag(null);
        this.mLegalText.setTag(null);

        // Stores this binding on the root under the library's dataBinding id, where
        // DataBindingUtil.getBinding looks it up from the view.
        root.setTag(R.id.dataBinding, this);

        // Numbers 1 to 10 select the case in onViewClicked; field order differs from number order,
        // so match callbacks to handlers by the number, not by position.
        this.mCallback2 = new ClickForwarder(this, 2);
        this.mCallback5 = new ClickForwarder(this, 5);
        this.mCallback3 = new ClickForwarder(this, 3);
        this.mCallback6 = new ClickForwarder(this, 6);
        this.mCallback1 = new ClickForwarder(this, 1);
        this.mCallback9 = new ClickForwarder(this, 9);
        // Number 11 goes with invokeCallback; it is used only for highlightView's separate click
        // callback.
        this.mCallback11 = new ControllerAction(this, 11);
        this.mCallback10 = new ClickForwarder(this, 10);
        this.mCallback4 = new ClickForwarder(this, 4);
        this.mCallback7 = new ClickForwarder(this, 7);
        this.mCallback8 = new ClickForwarder(this, 8);

        // The first pass reads every LiveData and installs every click listener; without this call
        // the views keep their inflated state until some LiveData changes.
        invalidateAll();
    }

    /**
     * Passes the owner on to the included sheet too, so LiveData observed inside it follows the
     * same lifecycle as this binding's own observers.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.mLoanTerms.setLifecycleOwner(owner);
    }

    /**
     * The field is written before the flag so the rebind it triggers reads the new model. Bit 42
     * is in every LiveData mask, so all getters are queried again and each observer slot moves to
     * the new model's LiveData. Click listeners are not reinstalled; they read mViewModel on each
     * click. Property id 1 is then broadcast to listeners of this binding.
     */
    @Override
    public void setViewModel(CarDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * The tag argument is not consulted: whenever a model is set, the call goes to
     * onCesarScreenAccepted, and the Unit result is always null.
     */
    public final Unit invokeCallback(int tag) {
        CarDetailsViewModel vm = this.mViewModel;
        if (vm != null) {
            vm.onCesarScreenAccepted();
        }
        return null;
    }

    /**
     * Reads mViewModel at click time, so a listener installed before setViewModel still reaches
     * the newest model; a click while no model is set does nothing, and a number without a case is
     * ignored.
     */
    @Override
    public final void onViewClicked(int id, View target) {
        switch (id) {
            // Number 1 is attached to mBadge; the model is used through its BaseViewModel type for
            // the close action.
            case 1:
                BaseViewModel vmBase = this.mViewModel;
                if (vmBase != null) {
                    vmBase.onCloseClicked();
                }
                break;
            // Number 2 is attached to mArrow, the view whose image comes from getFavoriteIcon.
            case 2:
                CarDetailsViewModel vmArrow = this.mViewModel;
                if (vmArrow != null) {
                    vmArrow.onFavoriteClicked();
                }
                break;
            // Number 3 is attached to mHelpIcon.
            case 3:
                CarDetailsViewModel vmFullDetails = this.mViewModel;
                if (vmFullDetails != null) {
                    vmFullDetails.onFullDetailsClicked();
                }
                break;
            // Number 4 is attached to mImage, which executeBindings also enables or disables via
            // getGarajiInspectEnabled.
            case 4:
                CarDetailsViewModel vmStatus = this.mViewModel;
                if (vmStatus != null) {
                    vmStatus.onGarajiInspectClicked();
                }
                break;
            // Number 5 is attached to mIconFirst, whose visibility follows isOnlineBuying.
            case 5:
                CarDetailsViewModel vmReservation = this.mViewModel;
                if (vmReservation != null) {
                    vmReservation.onReserveClicked();
                }
                break;
            // Number 6 is attached to the LoanView itself.
            case 6:
                CarDetailsViewModel vmDetail = this.mViewModel;
                if (vmDetail != null) {
                    vmDetail.onLoanCalculatorClicked();
                }
                break;
            // Number 7 is attached to mFooter, shown according to getContactButtonVisible.
            case 7:
                CarDetailsViewModel vmAvail = this.mViewModel;
                if (vmAvail != null) {
                    vmAvail.onContactSellerClicked();
                }
                break;
            // Number 8 is attached to confirmButton; the same model call is also reached through
            // invokeCallback from highlightView's click callback.
            case 8:
                CarDetailsViewModel vmOffer = this.mViewModel;
                if (vmOffer != null) {
                    vmOffer.onCesarScreenAccepted();
                }
                break;
            // Number 9 is attached to skipButton.
            case 9:
                CarDetailsViewModel vmRow = this.mViewModel;
                if (vmRow != null) {
                    vmRow.onCesarScreenDismissed();
                }
                break;
            // Number 10 is attached to highlightView's ordinary click listener, separate from its
            // Function0 callback.
            case 10:
                CarDetailsViewModel vmContact = this.mViewModel;
                if (vmContact != null) {
                    vmContact.onCesarRequestClicked();
                }
                break;
        }
    }

    /**
     * Copies the flags and zeroes them under the lock before any view work, so a LiveData change
     * arriving mid-pass sets fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once; every getter below goes through this local, so a null model yields null
        // LiveData for every slot that runs, and each such slot's observer is dropped.
        CarDetailsViewModel vm = this.mViewModel;

        // Each local stays null (0 or false for the two primitives) when its block is skipped or
        // its source is missing. Every setter further down tests the same mask as the block that
        // fills its local, so a skipped value never reaches a view.
        Boolean iconFirstVisible = null;
        Boolean summaryVisible = null;
        Boolean iconSecondVisible = null;
        Boolean saleCarVisible = null;
        String makeValue = null;
        Boolean visibleValue = null;
        CarDetailsViewModel.LoanViewData loanDataValue = null;
        Boolean optionsEnabledVisible = null;
        Boolean dealVisible = null;
        String errorValue = null;
        Boolean featuresVisible = null;
        Boolean inspectableVisible = null;
        int favoriteIconValue = 0;
        Boolean cesarRequestVisible = null;
        Boolean titleVisible = null;
        Boolean switchVisible = null;
        String submodelValue = null;
        Boolean cityVisible = null;
        Boolean enabledVisible = null;
        String hintValue = null;
        Boolean loanVisible = null;
        String yearValue = null;
        String modelValue = null;
        String messageValue = null;
        Boolean amountVisible = null;
        Boolean colorVisible = null;
        String priceValue = null;
        String textValue = null;
        Boolean loadingVisible = null;
        String mileageValue = null;
        Boolean favoriteVisible = null;
        Boolean noticeVisible = null;
        Boolean highlightVisible = null;
        Boolean bookingVisible = null;
        Boolean containerVisible = null;
        Boolean certifiedVisible = null;
        Boolean onlineVisible = null;
        Boolean footerVisible = null;
        String subtitleValue = null;
        String previousScreenValue = null;
        boolean flagValue = false;

        // Every bit except the one of the included sheet binding
        if ((localDirtyFlags & 0xfffffefffffL) != 0L) {
            // Each block pairs one slot bit with bits 42 and 43 (0xc0000000000): it runs when that
            // LiveData changed, the model was replaced, or a full rebind was requested.
            // updateLiveDataRegistration(n, live) moves the observer in slot n to the given
            // LiveData, or removes it when live is null.
            if ((localDirtyFlags & 0xc0000000001L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isOnlineBuying() : null;
                updateLiveDataRegistration(0, live);
                if (live != null) {
                    iconFirstVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000002L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getPriceNoteVisible() : null;
                updateLiveDataRegistration(1, live);
                if (live != null) {
                    summaryVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000004L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isExclusive() : null;
                updateLiveDataRegistration(2, live);
                if (live != null) {
                    iconSecondVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000008L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isRtaUnavailable() : null;
                updateLiveDataRegistration(3, live);
                if (live != null) {
                    saleCarVisible = live.getValue();
                }
            }
            // Example: the getMake LiveData changes, onFieldChange(4, ...) sets 0x10, and the next
            // pass matches only masks containing 0x10, so this block re-reads the make and only
            // mSubtitle's setText runs below.
            if ((localDirtyFlags & 0xc0000000010L) != 0L) {
                LiveData<String> live = vm != null ? vm.getMake() : null;
                updateLiveDataRegistration(4, live);
                if (live != null) {
                    makeValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000020L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getHotDeal() : null;
                updateLiveDataRegistration(5, live);
                if (live != null) {
                    visibleValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000040L) != 0L) {
                LiveData<CarDetailsViewModel.LoanViewData> live = vm != null ? vm.getLoanViewData() : null;
                updateLiveDataRegistration(6, live);
                if (live != null) {
                    loanDataValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000080L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isFeatured() : null;
                updateLiveDataRegistration(7, live);
                if (live != null) {
                    optionsEnabledVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000100L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getHasHighlightTag() : null;
                updateLiveDataRegistration(8, live);
                if (live != null) {
                    dealVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000200L) != 0L) {
                LiveData<String> live = vm != null ? vm.getLoanViewTitle() : null;
                updateLiveDataRegistration(9, live);
                if (live != null) {
                    errorValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000400L) != 0L) {
                // getCesarScreenVisible is observed here in slot 10 for skipButton and again in
                // slot 33 for highlightView; both observers fire on one change, so bits 0x400 and
                // 0x200000000 are set together.
                LiveData<Boolean> live = vm != null ? vm.getCesarScreenVisible() : null;
                updateLiveDataRegistration(10, live);
                if (live != null) {
                    featuresVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000000800L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getDealerInfoVisible() : null;
                updateLiveDataRegistration(11, live);
                if (live != null) {
                    inspectableVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000001000L) != 0L) {
                // safeUnbox turns a missing LiveData or an unset Integer into 0, so
                // mArrow.setImageResource receives 0 rather than failing on a null unboxing.
                LiveData<Integer> live = vm != null ? vm.getFavoriteIcon() : null;
                updateLiveDataRegistration(12, live);
                favoriteIconValue = ViewDataBinding.safeUnbox(live != null ? live.getValue() : null);
            }
            if ((localDirtyFlags & 0xc0000002000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getGarajiSectionVisible() : null;
                updateLiveDataRegistration(13, live);
                if (live != null) {
                    cesarRequestVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000004000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isInspectable() : null;
                updateLiveDataRegistration(14, live);
                if (live != null) {
                    titleVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000008000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getHasCreationDate() : null;
                updateLiveDataRegistration(15, live);
                if (live != null) {
                    switchVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000010000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getSubmodel() : null;
                updateLiveDataRegistration(16, live);
                if (live != null) {
                    submodelValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000020000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isMileageMissing() : null;
                updateLiveDataRegistration(17, live);
                if (live != null) {
                    cityVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000040000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getHasCity() : null;
                updateLiveDataRegistration(18, live);
                if (live != null) {
                    enabledVisible = live.getValue();
                }
            }
            // The price string is held in hintValue and written to mHint below.
            if ((localDirtyFlags & 0xc0000080000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getPrice() : null;
                updateLiveDataRegistration(19, live);
                if (live != null) {
                    hintValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000200000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getHasCarFeatures() : null;
                updateLiveDataRegistration(21, live);
                if (live != null) {
                    loanVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000400000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getYear() : null;
                updateLiveDataRegistration(22, live);
                if (live != null) {
                    yearValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0000800000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getModel() : null;
                updateLiveDataRegistration(23, live);
                if (live != null) {
                    modelValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0001000000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getLoanViewButton() : null;
                updateLiveDataRegistration(24, live);
                if (live != null) {
                    messageValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0002000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getHasPrice() : null;
                updateLiveDataRegistration(25, live);
                if (live != null) {
                    amountVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0004000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getFavoriteEnabled() : null;
                updateLiveDataRegistration(26, live);
                if (live != null) {
                    colorVisible = live.getValue();
                }
            }
            // The seller-logo string is held in priceValue and handed to loadImage for mChevron
            // below.
            if ((localDirtyFlags & 0xc0008000000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getSellerLogo() : null;
                updateLiveDataRegistration(27, live);
                if (live != null) {
                    priceValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0010000000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getCreationDate() : null;
                updateLiveDataRegistration(28, live);
                if (live != null) {
                    textValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0020000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getLoanVisible() : null;
                updateLiveDataRegistration(29, live);
                if (live != null) {
                    loadingVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0040000000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getMileage() : null;
                updateLiveDataRegistration(30, live);
                if (live != null) {
                    mileageValue = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0080000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isCertified() : null;
                updateLiveDataRegistration(31, live);
                if (live != null) {
                    favoriteVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0100000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getHasOnlineSaleCollapsables() : null;
                updateLiveDataRegistration(32, live);
                if (live != null) {
                    noticeVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0200000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getCesarScreenVisible() : null;
                updateLiveDataRegistration(33, live);
                if (live != null) {
                    highlightVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0400000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isContacted() : null;
                updateLiveDataRegistration(34, live);
                if (live != null) {
                    bookingVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc0800000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getOnlineBuyingDetailsVisible() : null;
                updateLiveDataRegistration(35, live);
                if (live != null) {
                    containerVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc1000000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.isRegionalSpec() : null;
                updateLiveDataRegistration(36, live);
                if (live != null) {
                    certifiedVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc2000000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getServiceReportVisible() : null;
                updateLiveDataRegistration(37, live);
                if (live != null) {
                    onlineVisible = live.getValue();
                }
            }
            if ((localDirtyFlags & 0xc4000000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getContactButtonVisible() : null;
                updateLiveDataRegistration(38, live);
                if (live != null) {
                    footerVisible = live.getValue();
                }
            }
            // The city string is held in subtitleValue and written to mActionText, whose
            // visibility follows getHasCity from slot 18.
            if ((localDirtyFlags & 0xc8000000000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getCity() : null;
                updateLiveDataRegistration(39, live);
                if (live != null) {
                    subtitleValue = live.getValue();
                }
            }
            // Slot 40 is bit 0x10000000000; adding bits 42 and 43 gives the mask 0xd0000000000
            // used here and for mNote below.
            if ((localDirtyFlags & 0xd0000000000L) != 0L) {
                LiveData<String> live = vm != null ? vm.getCurrency() : null;
                updateLiveDataRegistration(40, live);
                if (live != null) {
                    previousScreenValue = live.getValue();
                }
            }
            // Slot 41 is bit 0x20000000000, giving mask 0xe0000000000. safeUnbox turns a null
            // value into false, so mImage is disabled until the model posts true.
            if ((localDirtyFlags & 0xe0000000000L) != 0L) {
                LiveData<Boolean> live = vm != null ? vm.getGarajiInspectEnabled() : null;
                updateLiveDataRegistration(41, live);
                flagValue = ViewDataBinding.safeUnbox(live != null ? live.getValue() : null);
            }
        }

        // The setter section runs in its own order, independent of slot order; each write is
        // guarded by the mask of the block that read its value.
        if ((localDirtyFlags & 0xc0800000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mContainer, containerVisible);
        }
        if ((localDirtyFlags & 0xc0000200000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mRecyclerView, loanVisible);
        }
        // mTitle takes its text from getCreationDate (slot 28) and its visibility from
        // getHasCreationDate (slot 15), so either can update without the other.
        if ((localDirtyFlags & 0xc0010000000L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitle, textValue);
        }
        if ((localDirtyFlags & 0xc0000008000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mTitle, switchVisible);
        }
        if ((localDirtyFlags & 0xc0000000010L) != 0L) {
            TextViewBindingAdapter.setText(this.mSubtitle, makeValue);
        }
        if ((localDirtyFlags & 0xc0000800000L) != 0L) {
            TextViewBindingAdapter.setText(this.mValue, modelValue);
        }
        if ((localDirtyFlags & 0xc0000010000L) != 0L) {
            TextViewBindingAdapter.setText(this.mLabel, submodelValue);
        }
        if ((localDirtyFlags & 0xc1000000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mDetailsRow, certifiedVisible);
        }
        if ((localDirtyFlags & 0xc0040000000L) != 0L) {
            TextViewBindingAdapter.setText(this.mCaption, mileageValue);
        }
        if ((localDirtyFlags & 0xd0000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.mNote, previousScreenValue);
        }
        if ((localDirtyFlags & 0xc0000080000L) != 0L) {
            TextViewBindingAdapter.setText(this.mHint, hintValue);
        }
        // This mask is bit 43 alone, which only invalidateAll sets, so listeners are attached on
        // the first pass and after later full rebinds; they hold no model reference, so a new
        // model does not require reattaching.
        if ((localDirtyFlags & 0x80000000000L) != 0L) {
            this.mIconFirst.setOnClickListener(this.mCallback5);
            this.mFooter.setOnClickListener(this.mCallback7);
            this.mBadge.setOnClickListener(this.mCallback1);
            this.mArrow.setOnClickListener(this.mCallback2);
            this.mImage.setOnClickListener(this.mCallback4);
            this.mLoanView.setOnClickListener(this.mCallback6);
            this.confirmButton.setOnClickListener(this.mCallback8);
            this.skipButton.setOnClickListener(this.mCallback9);
            this.highlightView.setOnClickListener(this.mCallback10);
            // highlightView carries two callbacks: the click listener with number 10 reaches
            // onCesarRequestClicked, while this Function0 with number 11 reaches invokeCallback.
            this.highlightView.setClickCallback(this.mCallback11);
            this.mHelpIcon.setOnClickListener(this.mCallback3);
        }
        if ((localDirtyFlags & 0xc0000000001L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mIconFirst, iconFirstVisible);
        }
        if ((localDirtyFlags & 0xc0000000004L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mIconSecond, iconSecondVisible);
        }
        if ((localDirtyFlags & 0xc4000000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mFooter, footerVisible);
        }
        if ((localDirtyFlags & 0xc0000000002L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mSummary, summaryVisible);
        }
        if ((localDirtyFlags & 0xc0002000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mAmount, amountVisible);
        }
        if ((localDirtyFlags & 0xc0400000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mDate, bookingVisible);
        }
        if ((localDirtyFlags & 0xc0080000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mStatus, favoriteVisible);
        }
        // mArrow's drawable comes from slot 12 and its visibility from slot 26 through
        // setVisibleOrInvisible, unlike most views here, which use setVisibleOrGone.
        if ((localDirtyFlags & 0xc0000001000L) != 0L) {
            this.mArrow.setImageResource(favoriteIconValue);
        }
        if ((localDirtyFlags & 0xc0004000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.mArrow, colorVisible);
        }
        if ((localDirtyFlags & 0xc0000000080L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mFee, optionsEnabledVisible);
        }
        if ((localDirtyFlags & 0xc2000000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mTotal, onlineVisible);
        }
        if ((localDirtyFlags & 0xc0000000020L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mDiscount, visibleValue);
        }
        // Enabled state (slot 41) and visibility (slot 14) of mImage are bound separately, so a
        // visible image can still be disabled.
        if ((localDirtyFlags & 0xe0000000000L) != 0L) {
            this.mImage.setEnabled(flagValue);
        }
        if ((localDirtyFlags & 0xc0000004000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mImage, titleVisible);
        }
        if ((localDirtyFlags & 0xc8000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.mActionText, subtitleValue);
        }
        if ((localDirtyFlags & 0xc0000040000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mActionText, enabledVisible);
        }
        if ((localDirtyFlags & 0xc0001000000L) != 0L) {
            // The LoanView gets its button text, data, title and visibility from four slots (24,
            // 6, 9, 29), so each part can change alone without rebinding the others.
            this.mLoanView.setApplyText(messageValue);
        }
        if ((localDirtyFlags & 0xc0000000040L) != 0L) {
            this.mLoanView.bindData(loanDataValue);
        }
        if ((localDirtyFlags & 0xc0000000200L) != 0L) {
            this.mLoanView.setTitle(errorValue);
        }
        if ((localDirtyFlags & 0xc0020000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mLoanView, loadingVisible);
        }
        if ((localDirtyFlags & 0xc0000002000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.confirmButton, cesarRequestVisible);
        }
        if ((localDirtyFlags & 0xc0000000400L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.skipButton, featuresVisible);
        }
        if ((localDirtyFlags & 0xc0200000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.highlightView, highlightVisible);
        }
        if ((localDirtyFlags & 0xc0100000000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mOptionsList, noticeVisible);
        }
        if ((localDirtyFlags & 0xc0008000000L) != 0L) {
            ViewBindingAdapters.loadImage(this.mChevron, priceValue);
        }
        if ((localDirtyFlags & 0xc0000400000L) != 0L) {
            TextViewBindingAdapter.setText(this.mNoteText, yearValue);
        }
        if ((localDirtyFlags & 0xc0000020000L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.mFootnote, cityVisible);
        }
        if ((localDirtyFlags & 0xc0000000100L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mBadgeText, dealVisible);
        }
        if ((localDirtyFlags & 0xc0000000800L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mLogo, inspectableVisible);
        }
        if ((localDirtyFlags & 0xc0000000008L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.mLegalText, saleCarVisible);
        }

        // Runs the included sheet's pending bindings in the same pass, after this binding's own
        // views are updated.
        executeBindingsOn(this.mLoanTerms);
    }

    /**
     * Reports pending work if any bit of this binding is set, or if the included sheet has work of
     * its own; flags are read under the same lock executeBindings uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mLoanTerms.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, dropping any bits set earlier; nothing is lost, since bit 43 is
     * part of every mask executeBindings tests. The included sheet is invalidated as well so both
     * rebuild together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000000000L;
        }
        this.mLoanTerms.invalidateAll();
        requestRebind();
    }

    /**
     * Handles a change reported for observer slot index; fieldId 0 marks a change of the whole
     * value, the only kind handled here. Slot n sets bit 1L << n: for example slot 30 sets
     * 0x40000000. Returning true makes the base class request a rebind; false means the change is
     * ignored. Slots stop at 41, below bits 42 and 43, so a LiveData change never triggers a
     * model-wide or full rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            // Slot 0 is the isOnlineBuying LiveData; its bit 0x1 joins bits 42 and 43 in the mask
            // 0xc0000000001.
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            case 15:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
            case 16:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                    }
                    return true;
                }
                return false;
            case 17:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                    }
                    return true;
                }
                return false;
            case 18:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                    }
                    return true;
                }
                return false;
            case 19:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                    }
                    return true;
                }
                return false;
            case 20:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                    }
                    return true;
                }
                return false;
            case 21:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000L;
                    }
                    return true;
                }
                return false;
            case 22:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000L;
                    }
                    return true;
                }
                return false;
            case 23:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000L;
                    }
                    return true;
                }
                return false;
            case 24:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000000L;
                    }
                    return true;
                }
                return false;
            case 25:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000000L;
                    }
                    return true;
                }
                return false;
            case 26:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000000L;
                    }
                    return true;
                }
                return false;
            case 27:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000000L;
                    }
                    return true;
                }
                return false;
            case 28:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000000L;
                    }
                    return true;
                }
                return false;
            case 29:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000000L;
                    }
                    return true;
                }
                return false;
            case 30:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000000L;
                    }
                    return true;
                }
                return false;
            case 31:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000000L;
                    }
                    return true;
                }
                return false;
            case 32:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000000L;
                    }
                    return true;
                }
                return false;
            case 33:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000000L;
                    }
                    return true;
                }
                return false;
            case 34:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000000L;
                    }
                    return true;
                }
                return false;
            case 35:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000000L;
                    }
                    return true;
                }
                return false;
            case 36:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000000000L;
                    }
                    return true;
                }
                return false;
            case 37:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000000000L;
                    }
                    return true;
                }
                return false;
            case 38:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000000000L;
                    }
                    return true;
                }
                return false;
            case 39:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000000000L;
                    }
                    return true;
                }
                return false;
            // Slot 40 sets 0x10000000000, the bit that completes the getCurrency mask
            // 0xd0000000000 in executeBindings.
            case 40:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000000000L;
                    }
                    return true;
                }
                return false;
            // Slot 41 sets 0x20000000000, the highest slot bit, directly below the model bit
            // 0x40000000000.
            case 41:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000000000L;
                    }
                    return true;
                }
                return false;
        }
        // An index outside the handled range reports no change, so no rebind is requested.
        return false;
    }
}
