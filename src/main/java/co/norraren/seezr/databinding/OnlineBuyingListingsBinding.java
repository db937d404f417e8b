/*
 * Connects a car listing detail screen to a ListingDetailViewModel. Eighteen of the model's
 * LiveData fields are read into text views, image views and animated section heights, and eight
 * view clicks are sent back as view-model actions. The constructor looks up every view once, wires
 * the click forwarders and schedules a full bind; setListingsPageViewModel swaps the model and
 * schedules another. The dirtyFlags bit set is the shared state: change handlers and setters set
 * bits under a lock, and executeBindings takes and clears them, then refreshes only the views
 * whose bits are set. Clicks bypass dirtyFlags and read the current model at click time.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.base.BaseViewModel;
import co.norraren.seezr.presentation.onlinebuying.listings.ListingDetailViewModel;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

/**
 * Implements ClickListener so it can be the target of the ClickForwarder instances built in the
 * constructor, whose ids onViewClicked switches on.
 */
public class OnlineBuyingListingsBinding
        extends AbstractListingsFragmentBinding implements ClickForwarder.ClickListener {

    /**
     * Maps layout view ids to slots 20 to 35 of the array that mapBindings fills; none of these
     * views has a bound value here, and each is only handed to the base class.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * The view fields below hold slots 0 to 19 of the bindings array, the views that
     * executeBindings writes values or listeners into.
     */
    private final RecyclerView listingsRecycler;
    private final CoordinatorLayout rootLayout;
    private final TextView priceText;
    private final TextView mileageText;
    private final TextView makeText;
    private final TextView submodelText;
    private final TextView yearText;
    private final ImageView closeIcon;
    private final ImageView favoriteIcon;
    private final Button enquiryButton;
    private final ImageView sellerLogo;
    private final TextView monthlyPriceText;
    private final TextView currencyText;
    private final Button purchaseButton;
    private final ImageView inspectionIcon;
    private final ImageView backButton;
    private final TextView titleText;
    private final ImageView helpIcon;
    private final ImageView infoIcon;
    private final TextView subtitleText;
    /**
     * Each listener is built once in the constructor and attached only on a full rebind; what a
     * click does is set by the id given to its ClickForwarder, not by the field name.
     */
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener stepClickListener;
    private final View.OnClickListener infoClickListener;
    private final View.OnClickListener priceClickListener;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener closeClickListener;
    /**
     * Read and written only inside synchronized(this); any non-zero value means a pass is pending,
     * which hasPendingBindings reports.
     */
    private long dirtyFlags;

    static {
        // Every slot here must be below 36, the array size passed to mapBindings, and distinct
        // from slots 0 to 19, or two views would land in one array entry.
        idToIndex.put(R.id.toolbarLayout, 20);
        idToIndex.put(R.id.toolbarTitleTV, 21);
        idToIndex.put(R.id.visitListingSourceBTN, 22);
        idToIndex.put(R.id.carImagesLayout, 23);
        idToIndex.put(R.id.carImagesViewPager, 24);
        idToIndex.put(R.id.indicator_container, 25);
        idToIndex.put(R.id.freeInsuranceLabel, 26);
        idToIndex.put(R.id.separatorImage, 27);
        idToIndex.put(R.id.monthlyInstallmentLabel, 28);
        idToIndex.put(R.id.vendorLogo, 29);
        idToIndex.put(R.id.descriptionCell, 30);
        idToIndex.put(R.id.descriptionHeader, 31);
        idToIndex.put(R.id.detailsCell, 32);
        idToIndex.put(R.id.detailsHeader, 33);
        idToIndex.put(R.id.benefitsCell, 34);
        idToIndex.put(R.id.benefitsHeader, 35);
    }

    /**
     * Fills a 36-slot array with the inflated layout's views, then lets the private constructor
     * cast each slot to its view type.
     */
    public OnlineBuyingListingsBinding(DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 36, null, idToIndex));
    }

    private OnlineBuyingListingsBinding(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // The count 18 is the number of LiveData slots, ids 0 to 17, that executeBindings
        // registers and onFieldChange dispatches; the remaining arguments are views by slot
        // position.
        super(bindingComponent, root, 18,
                (ConstraintLayout) bindings[34],
                (LinearLayout) bindings[35],
                (RecyclerView) bindings[15],
                (CoordinatorLayout) bindings[0],
                (RelativeLayout) bindings[23],
                (ViewPager2) bindings[24],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[30],
                (LinearLayout) bindings[31],
                (ConstraintLayout) bindings[32],
                (LinearLayout) bindings[33],
                (ImageView) bindings[2],
                (TextView) bindings[26],
                (FrameLayout) bindings[25],
                (Button) bindings[18],
                (ImageView) bindings[9],
                (TextView) bindings[28],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (Button) bindings[19],
                (ImageView) bindings[27],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[20],
                (TextView) bindings[21],
                (ImageView) bindings[29],
                (TextView) bindings[22]);
        // -1 sets every bit, but the synchronized assignment below replaces it with 0x80000 before
        // the first pass can run.
        dirtyFlags = -1;
        listingsRecycler = (RecyclerView) bindings[15];
        // Removes the tag the lookup relied on; each of slots 0 to 19 is cleared the same way
        // below.
        listingsRecycler.setTag(null);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        priceText = (TextView) bindings[5];
        priceText.setTag(null);
        mileageText = (TextView) bindings[6];
        mileageText.setTag(null);
        makeText = (TextView) bindings[4];
        makeText.setTag(null);
        submodelText = (TextView) bindings[8];
        submodelText.setTag(null);
        yearText = (TextView) bindings[7];
        yearText.setTag(null);
        closeIcon = (ImageView) bindings[3];
        closeIcon.setTag(null);
        favoriteIcon = (ImageView) bindings[1];
        favoriteIcon.setTag(null);
        enquiryButton = (Button) bindings[18];
        enquiryButton.setTag(null);
        sellerLogo = (ImageView) bindings[9];
        sellerLogo.setTag(null);
        backButton = (ImageView) bindings[12];
        backButton.setTag(null);
        titleText = (TextView) bindings[13];
        titleText.setTag(null);
        helpIcon = (ImageView) bindings[14];
        helpIcon.setTag(null);
        infoIcon = (ImageView) bindings[16];
        infoIcon.setTag(null);
        subtitleText = (TextView) bindings[17];
        subtitleText.setTag(null);
        monthlyPriceText = (TextView) bindings[11];
        monthlyPriceText.setTag(null);
        currencyText = (TextView) bindings[10];
        currencyText.setTag(null);
        purchaseButton = (Button) bindings[19];
        purchaseButton.setTag(null);
        inspectionIcon = (ImageView) bindings[2];
        inspectionIcon.setTag(null);
        // Stores this binding on the root view under the data binding library's id, so it can be
        // fetched again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 1 to 8 are each used once; onViewClicked maps them to actions, and
        // executeBindings decides which view gets which forwarder.
        nextClickListener = new ClickForwarder(this, 5);
        backClickListener = new ClickForwarder(this, 1);
        stepClickListener = new ClickForwarder(this, 8);
        infoClickListener = new ClickForwarder(this, 6);
        priceClickListener = new ClickForwarder(this, 2);
        helpClickListener = new ClickForwarder(this, 3);
        retryClickListener = new ClickForwarder(this, 7);
        closeClickListener = new ClickForwarder(this, 4);
        // 0x80000 is part of every mask in executeBindings, so this first pass reads all eighteen
        // LiveData fields and attaches the listeners.
        synchronized (this) {
            dirtyFlags = 0x80000;
        }
        // Schedules the pass instead of running it now, so the views are filled on a later frame
        // or by executePendingBindings.
        requestRebind();
    }

    /**
     * Bit 0x40000 is in every LiveData mask, so the next pass re-reads all eighteen fields from
     * the new model and moves each registration to it; with a null model each getter is skipped,
     * null is registered and the views get default values.
     */
    @Override
    public void setListingsPageViewModel(ListingDetailViewModel viewModel) {
        this.listingsPageViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40000;
        }
        // Tells observers of this binding that property 1 changed; the views themselves only
        // change in the scheduled pass.
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Each case reads listingsPageViewModel at click time, so a model set later needs no
     * re-attached listeners, and a click with no model does nothing. Ids map as: 1
     * sendInitialCommand, 2 toggleFavorite, 3 openInspectionReport, 4 to 6 onSectionClicked with
     * the details, benefits and description header ids, 7 sendEnquiry, 8 continueToPurchase; other
     * ids are ignored.
     */
    @Override
    public final void onViewClicked(int viewId, View v) {
        ListingDetailViewModel baseViewModel;
        switch (viewId) {
            case 1: {
                // Held as BaseViewModel, the supertype through which sendInitialCommand is called.
                BaseViewModel base = listingsPageViewModel;
                if (base == null ? false : true) {
                    base.sendInitialCommand();
                }
                return;
            }
            case 2: {
                baseViewModel = listingsPageViewModel;
                if (baseViewModel == null ? false : true) {
                    baseViewModel.toggleFavorite();
                }
                return;
            }
            case 3: {
                baseViewModel = listingsPageViewModel;
                if (baseViewModel == null ? false : true) {
                    baseViewModel.openInspectionReport();
                }
                return;
            }
            case 4: {
                baseViewModel = listingsPageViewModel;
                if (baseViewModel == null ? false : true) {
                    baseViewModel.onSectionClicked(R.id.detailsHeader);
                }
                return;
            }
            case 5: {
                baseViewModel = listingsPageViewModel;
                if (baseViewModel == null ? false : true) {
                    baseViewModel.onSectionClicked(R.id.benefitsHeader);
                }
                return;
            }
            case 6: {
                baseViewModel = listingsPageViewModel;
                if (baseViewModel == null ? false : true) {
                    baseViewModel.onSectionClicked(R.id.descriptionHeader);
                }
                return;
            }
            case 7: {
                baseViewModel = listingsPageViewModel;
                if (baseViewModel == null ? false : true) {
                    baseViewModel.sendEnquiry();
                }
                return;
            }
            case 8: {
                baseViewModel = listingsPageViewModel;
                if (baseViewModel == null ? false : true) {
                    baseViewModel.continueToPurchase();
                }
                return;
            }
        }
    }

    /**
     * Works in two phases: each LiveData whose mask matches is fetched from the model,
     * re-registered and read, then each view whose mask matches is written. A field and its view
     * test the same mask, so no view is written with a value that was not read in this pass.
     */
    @Override
    protected void executeBindings() {
        long lookahead;
        // Taking and zeroing the flags together under the lock means a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            lookahead = dirtyFlags;
            dirtyFlags = 0;
        }
        // Copied to a local so every fetch in this pass comes from one model.
        ListingDetailViewModel listingViewModel = listingsPageViewModel;
        // These locals stay null or 0 when the model or its LiveData is missing, and those
        // defaults are what the views then receive.
        String currency = null;
        int firstSectionIcon = 0;
        String year = null;
        Integer shortDescriptionVisibility = null;
        int secondSectionIcon = 0;
        int thirdSectionIcon = 0;
        String monthlyPrice = null;
        String price = null;
        Boolean favorite = null;
        Integer salesBenefitsVisibility = null;
        int favoriteIconRes = 0;
        String make = null;
        String salesBenefits = null;
        String mileage = null;
        String shortDescription = null;
        Integer listingsVisibility = null;
        String submodel = null;
        String sellerLogoUrl = null;
        // Bits 0x1..0x20000 flag the observed LiveData fields, 0x40000 the view model, 0x80000 a full rebind.
        if ((0xfffffL & lookahead) != 0) {
            // 0xc0001 is bit 0 plus the model bit 0x40000 and the full-rebind bit 0x80000; the
            // other blocks follow the same pattern for slots 1 to 17, e.g. 0xd0000 for slot 16 and
            // 0xe0000 for slot 17.
            if ((lookahead & 0xc0001) != 0) {
                LiveData<String> currencyData = null;
                if (listingViewModel != null) {
                    currencyData = listingViewModel.getCurrency();
                }
                // Registering under the slot id moves the observer to the current LiveData, or
                // drops it when that is null; later value changes arrive in onFieldChange with
                // this slot as localFieldId.
                updateLiveDataRegistration(0, currencyData);
                if (currencyData != null) {
                    currency = currencyData.getValue();
                }
            }
            if ((lookahead & 0xc0002) != 0) {
                LiveData<Integer> firstSectionIconData = null;
                if (listingViewModel != null) {
                    firstSectionIconData = listingViewModel.getSpecsExpandIcon();
                }
                updateLiveDataRegistration(1, firstSectionIconData);
                // safeUnbox turns a missing or null Integer into 0, so the icon resource is 0
                // until the model supplies one.
                firstSectionIcon = ViewDataBinding.safeUnbox(
                        firstSectionIconData != null ? firstSectionIconData.getValue() : null);
            }
            if ((lookahead & 0xc0004) != 0) {
                LiveData<String> yearData = null;
                if (listingViewModel != null) {
                    yearData = listingViewModel.getYear();
                }
                updateLiveDataRegistration(2, yearData);
                if (yearData != null) {
                    year = yearData.getValue();
                }
            }
            if ((lookahead & 0xc0008) != 0) {
                LiveData<Integer> shortDescriptionVisibilityData = null;
                if (listingViewModel != null) {
                    // The value is a section height from getDescriptionSectionHeight, and it is
                    // passed to animateHeight on titleText.
                    shortDescriptionVisibilityData = listingViewModel.getDescriptionSectionHeight();
                }
                updateLiveDataRegistration(3, shortDescriptionVisibilityData);
                if (shortDescriptionVisibilityData != null) {
                    shortDescriptionVisibility = shortDescriptionVisibilityData.getValue();
                }
            }
            if ((lookahead & 0xc0010) != 0) {
                LiveData<Integer> secondSectionIconData = null;
                if (listingViewModel != null) {
                    secondSectionIconData = listingViewModel.getFeaturesExpandIcon();
                }
                updateLiveDataRegistration(4, secondSectionIconData);
                secondSectionIcon = ViewDataBinding.safeUnbox(
                        secondSectionIconData != null ? secondSectionIconData.getValue() : null);
            }
            if ((lookahead & 0xc0020) != 0) {
                LiveData<Integer> thirdSectionIconData = null;
                if (listingViewModel != null) {
                    thirdSectionIconData = listingViewModel.getDescriptionExpandIcon();
                }
                updateLiveDataRegistration(5, thirdSectionIconData);
                thirdSectionIcon = ViewDataBinding.safeUnbox(
                        thirdSectionIconData != null ? thirdSectionIconData.getValue() : null);
            }
            if ((lookahead & 0xc0040) != 0) {
                LiveData<String> monthlyPriceData = null;
                if (listingViewModel != null) {
                    monthlyPriceData = listingViewModel.getMonthlyPrice();
                }
                updateLiveDataRegistration(6, monthlyPriceData);
                if (monthlyPriceData != null) {
                    monthlyPrice = monthlyPriceData.getValue();
                }
            }
            if ((lookahead & 0xc0080) != 0) {
                LiveData<String> priceData = null;
                if (listingViewModel != null) {
                    priceData = listingViewModel.getPrice();
                }
                updateLiveDataRegistration(7, priceData);
                if (priceData != null) {
                    price = priceData.getValue();
                }
            }
            if ((lookahead & 0xc0100) != 0) {
                LiveData<Boolean> favoriteData = null;
                if (listingViewModel != null) {
                    favoriteData = listingViewModel.getFavorite();
                }
                updateLiveDataRegistration(8, favoriteData);
                if (favoriteData != null) {
                    // Kept boxed here; it is unboxed only when written, where null becomes false.
                    favorite = favoriteData.getValue();
                }
            }
            if ((lookahead & 0xc0200) != 0) {
                LiveData<Integer> salesBenefitsVisibilityData = null;
                if (listingViewModel != null) {
                    // A section height, later animated onto subtitleText.
                    salesBenefitsVisibilityData = listingViewModel.getFeaturesSectionHeight();
                }
                updateLiveDataRegistration(9, salesBenefitsVisibilityData);
                if (salesBenefitsVisibilityData != null) {
                    salesBenefitsVisibility = salesBenefitsVisibilityData.getValue();
                }
            }
            if ((lookahead & 0xc0400) != 0) {
                LiveData<Integer> favoriteIconData = null;
                if (listingViewModel != null) {
                    favoriteIconData = listingViewModel.getFavoriteIcon();
                }
                updateLiveDataRegistration(10, favoriteIconData);
                favoriteIconRes = ViewDataBinding
                        .safeUnbox(favoriteIconData != null ? favoriteIconData.getValue() : null);
            }
            if ((lookahead & 0xc0800) != 0) {
                LiveData<String> makeData = null;
                if (listingViewModel != null) {
                    makeData = listingViewModel.getMake();
                }
                updateLiveDataRegistration(11, makeData);
                if (makeData != null) {
                    make = makeData.getValue();
                }
            }
            if ((lookahead & 0xc1000) != 0) {
                LiveData<String> salesBenefitsData = null;
                if (listingViewModel != null) {
                    salesBenefitsData = listingViewModel.getSalesBenefits();
                }
                updateLiveDataRegistration(12, salesBenefitsData);
                if (salesBenefitsData != null) {
                    salesBenefits = salesBenefitsData.getValue();
                }
            }
            if ((lookahead & 0xc2000) != 0) {
                LiveData<String> mileageData = null;
                if (listingViewModel != null) {
                    mileageData = listingViewModel.getMileage();
                }
                updateLiveDataRegistration(13, mileageData);
                if (mileageData != null) {
                    mileage = mileageData.getValue();
                }
            }
            if ((lookahead & 0xc4000) != 0) {
                LiveData<String> shortDescriptionData = null;
                if (listingViewModel != null) {
                    shortDescriptionData = listingViewModel.getSalesDescription();
                }
                updateLiveDataRegistration(14, shortDescriptionData);
                if (shortDescriptionData != null) {
                    shortDescription = shortDescriptionData.getValue();
                }
            }
            if ((lookahead & 0xc8000) != 0) {
                LiveData<Integer> listingsVisibilityData = null;
                if (listingViewModel != null) {
                    // The specs section height, later animated onto listingsRecycler.
                    listingsVisibilityData = listingViewModel.getSpecsSectionHeight();
                }
                updateLiveDataRegistration(15, listingsVisibilityData);
                if (listingsVisibilityData != null) {
                    listingsVisibility = listingsVisibilityData.getValue();
                }
            }
            if ((lookahead & 0xd0000) != 0) {
                LiveData<String> submodelData = null;
                if (listingViewModel != null) {
                    submodelData = listingViewModel.getSubmodel();
                }
                updateLiveDataRegistration(16, submodelData);
                if (submodelData != null) {
                    submodel = submodelData.getValue();
                }
            }
            if ((lookahead & 0xe0000) != 0) {
                LiveData<String> sellerLogoData = null;
                if (listingViewModel != null) {
                    sellerLogoData = listingViewModel.getSellerLogo();
                }
                updateLiveDataRegistration(17, sellerLogoData);
                if (sellerLogoData != null) {
                    sellerLogoUrl = sellerLogoData.getValue();
                }
            }

        }
        // animateHeight gets the boxed value, so it receives null when the model or the LiveData
        // is absent.
        if ((lookahead & 0xc8000) != 0) {
            ViewBindingAdapters.animateHeight(listingsRecycler, listingsVisibility);
        }
        if ((lookahead & 0xc0080) != 0) {
            TextViewBindingAdapter.setText(priceText, price);
        }
        if ((lookahead & 0xc2000) != 0) {
            TextViewBindingAdapter.setText(mileageText, mileage);
        }
        if ((lookahead & 0xc0800) != 0) {
            TextViewBindingAdapter.setText(makeText, make);
        }
        if ((lookahead & 0xd0000) != 0) {
            TextViewBindingAdapter.setText(submodelText, submodel);
        }
        if ((lookahead & 0xc0004) != 0) {
            TextViewBindingAdapter.setText(yearText, year);
        }
        // Listeners are attached only on a full rebind because they never change. Resulting
        // mapping: closeIcon 1, favoriteIcon 2, inspectionIcon 3, backButton 4, helpIcon 5,
        // infoIcon 6, enquiryButton 7, purchaseButton 8.
        if ((0x80000 & lookahead) != 0) {

            closeIcon.setOnClickListener(backClickListener);
            favoriteIcon.setOnClickListener(priceClickListener);
            enquiryButton.setOnClickListener(retryClickListener);
            backButton.setOnClickListener(closeClickListener);
            helpIcon.setOnClickListener(nextClickListener);
            infoIcon.setOnClickListener(infoClickListener);
            purchaseButton.setOnClickListener(stepClickListener);
            inspectionIcon.setOnClickListener(helpClickListener);
        }
        if ((lookahead & 0xc0400) != 0) {
            // favoriteIcon takes its image from favoriteIcon (bit 10) and its enabled state from
            // favorite (bit 8), the view model's ready-to-toggle flag. Either can update without
            // the other.
            favoriteIcon.setImageResource(favoriteIconRes);
        }
        if ((lookahead & 0xc0100) != 0) {
            // A null favorite unboxes to false, so the icon stays disabled until the model
            // supplies true.
            favoriteIcon.setEnabled(ViewDataBinding.safeUnbox(favorite));
        }
        if ((lookahead & 0xe0000) != 0) {
            // A null URL is passed to loadImage unchanged.
            ViewBindingAdapters.loadImage(sellerLogo, sellerLogoUrl);
        }
        // backButton shows the specs expand icon from slot 1, and its click (id 4) asks for the
        // details section, whose height comes from slot 15 on listingsRecycler.
        if ((lookahead & 0xc0002) != 0) {
            ViewBindingAdapters.setImageResource(backButton, firstSectionIcon);
        }
        if ((lookahead & 0xc4000) != 0) {
            TextViewBindingAdapter.setText(titleText, shortDescription);
        }
        if ((lookahead & 0xc0008) != 0) {
            // titleText takes its text from the short description (bit 14) and its height from
            // bit 3.
            ViewBindingAdapters.animateHeight(titleText, shortDescriptionVisibility);
        }
        // helpIcon shows the icon from slot 4, and its click (id 5) asks for the benefits section,
        // whose height comes from slot 9 on subtitleText.
        if ((lookahead & 0xc0010) != 0) {
            ViewBindingAdapters.setImageResource(helpIcon, secondSectionIcon);
        }
        // infoIcon shows the icon from slot 5, and its click (id 6) asks for the description
        // section, whose height comes from slot 3 on titleText.
        if ((lookahead & 0xc0020) != 0) {
            ViewBindingAdapters.setImageResource(infoIcon, thirdSectionIcon);
        }
        if ((lookahead & 0xc1000) != 0) {
            TextViewBindingAdapter.setText(subtitleText, salesBenefits);
        }

        if ((lookahead & 0xc0200) != 0) {
            // subtitleText takes its text from sales benefits (bit 12) and its height from bit
            // 9.
            ViewBindingAdapters.animateHeight(subtitleText, salesBenefitsVisibility);
        }
        if ((lookahead & 0xc0040) != 0) {
            TextViewBindingAdapter.setText(monthlyPriceText, monthlyPrice);
        }
        if ((lookahead & 0xc0001) != 0) {
            TextViewBindingAdapter.setText(currencyText, currency);
        }

    }

    /**
     * True for bits from any source, including bits set after the current pass took its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, yet no pending bit is lost, because 0x80000 is included in every
     * mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80000;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, so each cast matches the
     * LiveData type registered there; returning true tells the base class a rebind is needed,
     * false for an unknown slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrency((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelFirstSectionIcon((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelYear((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelShortDescriptionVisibility((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelSecondSectionIcon(
                        (LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelThirdSectionIcon((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelMonthlyPrice(
                        (LiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelPrice(
                        (LiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelFavorite((LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelSalesBenefitsVisibility((LiveData<Integer>) object, fieldId);
            case 10:
                return onChangeViewModelFavoriteIcon(
                        (LiveData<Integer>) object, fieldId);
            case 11:
                return onChangeViewModelMake(
                        (LiveData<String>) object, fieldId);
            case 12:
                return onChangeViewModelSalesBenefits(
                        (LiveData<String>) object, fieldId);
            case 13:
                return onChangeViewModelMileage(
                        (LiveData<String>) object, fieldId);
            case 14:
                return onChangeViewModelShortDescription((LiveData<String>) object, fieldId);
            case 15:
                return onChangeViewModelListingsVisibility((LiveData<Integer>) object, fieldId);
            case 16:
                return onChangeViewModelSubmodel(
                        (LiveData<String>) object, fieldId);
            case 17:
                return onChangeViewModelSellerLogo(
                        (LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the LiveData's value, counts. Bit 0 matches just the currency
     * read and the currencyText write, so only that view is refreshed.
     */
    private boolean onChangeViewModelCurrency(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot n always sets bit 1 << n; here slot 1 gives 0x2, which touches only backButton's icon.
     */
    private boolean onChangeViewModelFirstSectionIcon(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelYear(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelShortDescriptionVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSecondSectionIcon(
            LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        return true;
    }

    private boolean onChangeViewModelThirdSectionIcon(
            LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        return true;
    }

    private boolean onChangeViewModelMonthlyPrice(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        return true;
    }

    private boolean onChangeViewModelPrice(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x80;
        }
        return true;
    }

    private boolean onChangeViewModelFavorite(
            LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        return true;
    }

    private boolean onChangeViewModelSalesBenefitsVisibility(
            LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x200;
        }
        return true;
    }

    private boolean onChangeViewModelFavoriteIcon(
            LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x400;
        }
        return true;
    }

    private boolean onChangeViewModelMake(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x800;
        }
        return true;
    }

    private boolean onChangeViewModelSalesBenefits(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1000;
        }
        return true;
    }

    /**
     * Slot 13 sets 0x2000 (1 << 13); mask 0xc2000 then matches only the mileage read and the
     * mileageText write.
     */
    private boolean onChangeViewModelMileage(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2000;
        }
        return true;
    }

    private boolean onChangeViewModelShortDescription(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4000;
        }
        return true;
    }

    private boolean onChangeViewModelListingsVisibility(
            LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8000;
        }
        return true;
    }

    private boolean onChangeViewModelSubmodel(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10000;
        }
        return true;
    }

    /**
     * Slot 17 sets 0x20000, the highest LiveData bit; 0x40000 and 0x80000 above it belong to the
     * model setter and the full rebind.
     */
    private boolean onChangeViewModelSellerLogo(
            LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20000;
        }
        return true;
    }
}
