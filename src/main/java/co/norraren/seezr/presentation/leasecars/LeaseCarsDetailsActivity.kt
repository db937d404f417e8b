/*
 * Displays one lease car that arrives as a Parcelable intent extra, binds its details, lease
 * packages and image carousel, and offers sharing and contacting the seller. onCreate reads the
 * car, asks the view model for lease car data through leaseCarsObserver and starts an ad id lookup
 * whose result goes to AdViewCreator. The companion object exposes the activity's private and
 * internal state and setup steps to helper classes such as handlers and listeners, which receive
 * the activity as an argument. The setup and bind functions all read the lateinit leaseCar, and
 * the onCreate shown here returns before any of them can run when the extra is missing. Contacting
 * the seller reuses a cached deep link, or first fetches one through the view model.
 */
package co.norraren.seezr.presentation.leasecars

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.common.GetAdId
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.carlistings.ExtraInformation
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.state.Resource
import co.norraren.seezr.domain.state.handleResourceResults
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.cardetails.ImageSliderAdapter
import co.norraren.seezr.presentation.customviews.AppGridAdapter
import co.norraren.seezr.presentation.customviews.AppGridAdapter.AppItem
import co.norraren.seezr.presentation.customviews.DotsController
import co.norraren.seezr.presentation.utils.ContactActions
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Shows the details of a single [LeaseCar] passed with the launching intent, together with its lease
 * packages and the sharing and contact options.
 */
class LeaseCarsDetailsActivity: BaseActivity<LeaseCarDetailsViewModel>(){

    /**
     * Assigned only in setupCustomSheet; onShareListingClick reads its state, so calling that
     * before setupSharingSheet throws UninitializedPropertyAccessException.
     */
    internal lateinit var sharingBottomSheet: BottomSheetBehavior<LinearLayout>
    /**
     * Assigned only in setupPackageSelector and read back through getPackageSelectionBottomSheet.
     */
    private lateinit var packageSelectionBottomSheet: BottomSheetBehavior<LinearLayout>
    /**
     * Cached link. contactSeller and onShareListingClick set it, and once it is non-null
     * onContactSellerClick uses it instead of fetching through the view model.
     */
    internal var deepLink: String? = null
    /**
     * Set from the intent in onCreate or through setLeaseCar. Every bind and setup function reads
     * it, so it must be assigned before any of them runs.
     */
    internal lateinit var leaseCar: LeaseCar
    /**
     * Holds the single ad id subscription so it can be disposed before resubscribing and in
     * onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned only through setAdView. It stays null until then, and the null-safe calls in
     * onResume and onDestroy skip it in that case.
     */
    private var adView: AdView? = null

    override val viewModel: LeaseCarDetailsViewModel by viewModel()

    private val getAdId: GetAdId by inject()

    private val getContactOptions: GetContactOptions by inject()

    /**
     * One instance for the activity's lifetime, so extras put on it accumulate. It is passed to
     * setResult and returned by getResultIntent.
     */
    private val resultIntent : Intent = Intent()

    /**
     * Controller for updating the [PageIndicator] displayed to indicate what page of a [ViewPager2] is currently
     * displayed.
     */
    internal val carDetailsController: DotsController = DotsController()

    /**
     * Finishes if no [LeaseCar] has been passed; otherwise observes the lease car data and requests the ad id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lease_car_details)

        this.findViewById<ImageView>(R.id.customBackBTN2).setOnClickListener { this.finish() }

        // The extra is read as Parcelable and cast with as?, so both a missing extra and one of
        // another type take the run branch. That branch logs, finishes and returns early, so no
        // observer is registered and no ad request is made.
        leaseCar = intent.getParcelableExtra<Parcelable>("LeaseCar") as? LeaseCar ?: run {
            logger.warning("${this::class.java.name} created but LeaseCar was null")
            this.finish()
            return
        }

        // The observer is registered before the fetch is started; successful results are passed to
        // LeaseCarsLoadedHandler through leaseCarsObserver.
        viewModel.leaseCarsData.observe(this, leaseCarsObserver)
        viewModel.fetchLeaseCarDetails(leaseCar.id)

        // Drops any earlier subscription so that only one ad id request is live at a time.
        disposable?.dispose()
        // The lookup runs on the io scheduler and is delivered on the main thread. onErrorComplete
        // turns a failure into plain completion, so AdViewCreator never receives an error.
        disposable = getAdId("car_details", leaseCar.makeId, leaseCar.modelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe(AdViewCreator<String>(this))

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        adView?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Only a visible ad view gets a fresh AdRequest on each resume; a hidden one is left as it
        // is.
        adView?.let {
            if (it.visibility == View.VISIBLE) {
                it.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Sets up the sharing bottom sheet with the apps that can share plain text.
     */
    private fun setupCustomSheet() {
        sharingBottomSheet =
            BottomSheetBehavior.from(this.findViewById(R.id.custom_sharing_bottom_sheet))
        // The same ACTION_SEND intent with the text/plain type is used both to query the apps and
        // by ShareAppSelectedHandler.
        val sharingIntent = Intent(Intent.ACTION_SEND).apply { type = "text/plain" }
        packageManager?.let{ pm ->
            pm.queryIntentActivities(sharingIntent, 0)?.let { results ->
                val sharingApps = ArrayList<AppItem>()
                for(result in results) {
                    // Each app becomes an AppItem built from its label, a key derived from the
                    // label, its package name and its icon. The key is the label lowercased in the
                    // default locale with spaces replaced by underscores, so "Share Text" gives
                    // "share_text".
                    sharingApps.add(
                        AppItem(
                            result.loadLabel(pm).toString(),
                            result.loadLabel(pm).toString().toLowerCase().replace(" ", "_"),
                            result.activityInfo.packageName,
                            result.loadIcon(pm)
                        )
                    )
                }

                val appsAdapter = AppGridAdapter(
                    sharingApps,
                    ShareAppSelectedHandler(this, sharingIntent)
                )

                this.findViewById<RecyclerView>(R.id.sharingItemsRecycler).apply {
                    // The apps are laid out in a grid of three columns.
                    layoutManager = GridLayoutManager(this@LeaseCarsDetailsActivity, 3)
                    adapter = appsAdapter
                }

                this.findViewById<TextView>(R.id.closeSharingSheetBTN).setOnClickListener(SheetCollapseClickListener(this))
            }
        }
    }

    /**
     * Sets up the [ViewPager2] with an [ImageSliderAdapter] for the images of the car, or finishes
     * if there are none.
     */
    internal fun setupImageCarousel() {
        // Any non-empty imageUris list fills the pager, and the page callback receives the same
        // list. A null or empty list finishes the activity.
        leaseCar.imageUris?.takeIf { it.isNotEmpty() }?.let { images ->
            this.findViewById<ViewPager2>(R.id.carImagesViewPager).adapter =
                ImageSliderAdapter(
                    ImageSliderLauncher(this),
                    this,
                    images,
                    true
                )
            this.findViewById<ViewPager2>(R.id.carImagesViewPager)
                .registerOnPageChangeCallback(PageIndicatorListener(this, images))
        } ?: run {
            this.finish()
        }
    }

    /**
     * Binds the lease information and requirements, vendor logo, title, year, mileage, installment and
     * currency of the [LeaseCar], shows the official dealer marker if needed and fills in the lease
     * package details.
     */
    internal fun bindLeaseCar() {

        val info = leaseCar.info
        val extraInfo = leaseCar.extra_info
        val requirements = leaseCar.requirements

        // Both lists stay null unless their source is non-null, and a null list leaves its
        // recycler untouched.
        var infoList: List<ExtraInformation>? = null
        var reqList: List<ExtraInformation>? = null
        // Info entries come first, followed by extra_info. For example, info [a, b] and extra [c]
        // give [a, b, c]. extra_info is dropped whenever info is null.
        if(info != null) {
            val infoAndExtras = ArrayList<ExtraInformation>()
            for(i in info){
                infoAndExtras.add(i)
            }
            if(extraInfo != null) {
                for(i in extraInfo){
                    infoAndExtras.add(i)
                }
            }
            infoList = infoAndExtras.toList()
        }
        if(requirements != null) {
            reqList = requirements
        }

        // An adapter and a layout manager are attached only when the matching list exists.
        val infoAdapter = infoList?.let { ExtraInfoAdapter(it) }
        infoAdapter?.let { this.findViewById<RecyclerView>(R.id.leasingInfoRecycler).apply {
            layoutManager = SeezLinearLayoutManager(this@LeaseCarsDetailsActivity)
            adapter = it
        } }
        val reqAdapter = reqList?.let { ExtraInfoAdapter(it) }
        reqAdapter?.let { this.findViewById<RecyclerView>(R.id.leasingReqsRecycler).apply {
            layoutManager =  SeezLinearLayoutManager(this@LeaseCarsDetailsActivity)
            adapter = it
        } }

        // The vendor logo is scaled to fit the ImageView and centred inside it; no callback is
        // passed.
        val picasso = Picasso.get()
        val request = picasso.load(leaseCar.logo_uri)
        request.fit()
        request.centerInside()
        request.into(this.findViewById(R.id.carVendorLogoIV) as ImageView, null)

        // Submodel and note are appended only when they are not null or blank. For example, make
        // "M", model "X", blank submodel and note "Plus" give "M X Plus".
        StringBuilder().apply {
            append(leaseCar.make)
            append(" ")
            append(leaseCar.model)
            if(!leaseCar.submodel.isNullOrBlank()) {
                append(" ")
                append(leaseCar.submodel)
            }
            if(!leaseCar.note.isNullOrBlank()) {
                append(" ")
                append(leaseCar.note)
            }
        }.also { this@LeaseCarsDetailsActivity.findViewById<TextView>(R.id.carTitleTV).text = it.toString() }

        // Year and mileage are truncated with toInt; the mileage goes through numberFormat and is
        // then placed into the value_km_full string.
        this.findViewById<TextView>(R.id.carYearTV).text = leaseCar.year.toInt().toString()
        this.findViewById<TextView>(R.id.carMileageTV).text = this.resources.getString(R.string.value_km_full, numberFormat.format(leaseCar.mileage.toInt()))

        // A missing lease_details or monthly_payment leaves the installment text empty, while the
        // currency label is still set.
        this.findViewById<TextView>(R.id.carInstallmentTV).text = leaseCar.lease_details?.monthly_payment?.let { numberFormat.format(it) } ?: ""
        this.findViewById<TextView>(R.id.carInstallmentCurrencyTV).text = leaseCar.currency



        (if(leaseCar.is_official) View.VISIBLE else View.INVISIBLE).also { this.findViewById<TextView>(R.id.officialDealerLayout).visibility = it }

        // Without a vendor name the whole packages drop-down is hidden and none of the lease
        // package fields are filled.
        if(leaseCar.vendor_name == null){
            this.findViewById<LinearLayout>(R.id.packagesDropDown).visibility = View.GONE
        } else {
            // Only a down payment of exactly 0L shows the lease_down_payment_text string and
            // leaves the currency label unset. A null down payment goes to the else branch and
            // shows an empty amount.
            if(leaseCar.lease_details?.down_payment == 0L){
                this.findViewById<TextView>(R.id.leaseDownPaymentTV).text = getString(R.string.lease_down_payment_text)
            } else {
                this.findViewById<TextView>(R.id.leaseDownPaymentTV).text = leaseCar.lease_details?.down_payment?.let { numberFormat.format(it) } ?: ""
                this.findViewById<TextView>(R.id.leaseDownPaymentCurrencyTV).text = leaseCar.currency
            }
            this.findViewById<TextView>(R.id.vendorNameTV).text = getString(R.string.lease_vendor_details, leaseCar.vendor_name)
            // The month count is first formatted into lease_months_duration, and that text is then
            // placed inside lease_months_duration_details.
            this.findViewById<TextView>(R.id.monthlyDurationTV).text = getString(R.string.lease_months_duration_details, getString(R.string.lease_months_duration, leaseCar.lease_details?.duration_months))
            // This amount uses a Locale.US NumberFormat rather than numberFormat, so 1500 becomes
            // "1,500".
            this.findViewById<TextView>(R.id.monthlyDownPaymentTV).text = getString(R.string.lease_monthly_rate_details, leaseCar.lease_details?.monthly_payment?.let { NumberFormat.getInstance(Locale.US).format(it) } ?: "", leaseCar.currency)
        }

    }

    /**
     * Gives helper classes access to the activity's private and internal members; each function
     * takes the activity as its first argument.
     */
    companion object {
        /**
         * Sets up the package selection bottom sheet and its [LeasePackagesAdapter], marking the package
         * of the current lease details as selected.
         */
        fun setupPackageSelector(activity: LeaseCarsDetailsActivity, carsList: List<LeaseCar>) {
            activity.packageSelectionBottomSheet =
                BottomSheetBehavior.from(activity.findViewById(R.id.package_selection_sheet))
            // Every lease option whose monthly payment, down payment and duration all equal
            // lease_details is flagged as selected, so several identical options can all end up
            // selected. Existing selected flags are never cleared here.
            activity.leaseCar.apply {
                lease_options?.forEachIndexed { idx, option ->
                    if (lease_details?.monthly_payment == option.monthly_payment && lease_details?.down_payment == option.down_payment && lease_details?.duration_months == option.duration_months) {
                        lease_options!![idx].selected = true
                    }
                }
            }
            // The adapter receives the whole car, and the handler receives the list of cars passed
            // to this function.
            val packagesAdapter = LeasePackagesAdapter(
                activity.leaseCar,
                LeaseOptionSelectedHandler(activity, carsList)
            )
            activity.findViewById<RecyclerView>(R.id.packageSelectorRecycler).apply {
                layoutManager =
                    SeezLinearLayoutManager(activity)
                adapter = packagesAdapter
                // Replaces the default divider drawable with R.drawable.divider when that resource
                // is found.
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.apply {
                    activity.resources.getDrawable(R.drawable.divider, null)
                        ?.let { setDrawable(it) }
                }
                addItemDecoration(dividerItemDecoration)
            }
            // The drop-down and the close button both use BottomSheetToggleListener, which is
            // given 0 and 1 respectively.
            activity.findViewById<LinearLayout>(R.id.packagesDropDown)
                .setOnClickListener(BottomSheetToggleListener(0, activity))
            activity.findViewById<TextView>(R.id.closePackageSelectionSheetBTN)
                .setOnClickListener(BottomSheetToggleListener(1, activity))
        }

        /**
         * Delegates to the private contactSeller, which also caches the link.
         */
        fun handleDeepLink(activity: LeaseCarsDetailsActivity, toString: String) {
            activity.contactSeller(toString)
        }

        /**
         * Uses the same "LeaseCar" key that onCreate reads.
         */
        fun createIntent(activity: Activity, leaseCar: LeaseCar) = Intent(activity, LeaseCarsDetailsActivity::class.java).putExtra("LeaseCar", leaseCar)

        fun getLeaseCarObserver(activity: LeaseCarsDetailsActivity) = activity.leaseCarObserver

        fun getResultIntent(activity: LeaseCarsDetailsActivity) = activity.resultIntent

        fun getDeepLink(activity: LeaseCarsDetailsActivity) = activity.deepLink

        fun getContactSellerObserver(activity: LeaseCarsDetailsActivity) = activity.contactSellerObserver

        fun getCarDetailsController(activity: LeaseCarsDetailsActivity) = activity.carDetailsController

        fun getLeaseCar(activity: LeaseCarsDetailsActivity) = activity.leaseCar

        fun getPackageSelectionBottomSheet(activity: LeaseCarsDetailsActivity) = activity.packageSelectionBottomSheet

        fun getSharingBottomSheet(activity: LeaseCarsDetailsActivity) = activity.sharingBottomSheet

        /**
         * With a cached link the contact options open immediately. Otherwise the contact layout is
         * disabled and the link is fetched; contactSeller enables the layout again when it
         * finishes.
         */
        fun onContactSellerClick(activity: LeaseCarsDetailsActivity) {
            activity.deepLink?.also { link ->
                activity.contactSeller(link)
            } ?: run {
                activity.apply {
                    findViewById<LinearLayout>(R.id.contactSellerLayout).isEnabled = false
                    viewModel.deepLinkData.observe(this, contactResultObserver)
                    viewModel.fetchDeepLink(leaseCar.id)
                }
            }
        }

        /**
         * Caches the link and toggles the sheet. EXPANDED becomes COLLAPSED, and any other state
         * becomes EXPANDED.
         */
        fun onShareListingClick(activity: LeaseCarsDetailsActivity, toString: String) {
            activity.deepLink = toString
            when (activity.sharingBottomSheet.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    activity.sharingBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                else -> {
                    activity.sharingBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            activity.findViewById<ImageView>(R.id.shareListingBTN).isEnabled = true
        }

        fun setAdView(activity: LeaseCarsDetailsActivity, adView: AdView) {
            activity.adView = adView
        }

        fun setLeaseCar(activity: LeaseCarsDetailsActivity, leaseCar: LeaseCar) {
            activity.leaseCar = leaseCar
        }

        fun setupImageCarousel(activity: LeaseCarsDetailsActivity) {
            activity.setupImageCarousel()
        }

        fun setupSharingSheet(activity: LeaseCarsDetailsActivity) {
            activity.setupCustomSheet()
        }

        fun bindLeaseCar(activity: LeaseCarsDetailsActivity) {
            activity.bindLeaseCar()
        }
    }

    /**
     * Stores the deep link and shows the contact options for the [LeaseCar]. Calling the seller marks
     * the car as contacted; choosing a method of contact is tracked.
     */
    private fun contactSeller(deepLink: String) {
        // Caching the link makes later onContactSellerClick calls skip the fetch.
        this.deepLink = deepLink
        val actions = ContactActions(this)
        actions.showContactOptions(
            leaseCar = leaseCar,
            lastContactedSellerId = deepLink,
            addToSellers = {
                viewModel.leaseCarDetailsData.observe(this, leaseCarObserver)
                viewModel.addToContactedCars(leaseCar.id)
                this.findViewById<ImageView>(R.id.contactSellerButtonIMG)
                    .setImageResource(R.drawable.ic_phone_favourite)
                setResult(
                    109,
                    resultIntent.putExtra("SELLER_CONTACTED_EXTRA", true)
                )
            },
            trackContactSellerEvent = { methodOfContactTagName: String, phoneNumber: String ->
                appSettings.trackContactSellerLease(
                    listing = leaseCar,
                    countryCode = preferences.getString(
                        "prefs_app_country_code",
                        "AED"
                    )!!,
                    currencyCode = preferences.getString("prefs_app_currency", null),
                    method = methodOfContactTagName,
                    contactScreen = "car_details",
                    contactTrigger = "leasing",
                    dealershipPhoneNumber = phoneNumber
                )
            },
            getContactOptions = getContactOptions
        )
        // Re-enables the layout that onContactSellerClick disables before fetching a link.
        this.findViewById<LinearLayout>(R.id.contactSellerLayout).isEnabled = true
    }


    /**
     * Observer for when a List of [LeaseCar]s has been loaded.
     */
    private val leaseCarsObserver: Observer<Resource<List<LeaseCar>>> = Observer {
        // handleResourceResults is given the resource; successful lists go to a new
        // LeaseCarsLoadedHandler on each emission.
        handleResourceResults(it) { result -> LeaseCarsLoadedHandler(this).invoke(result) }
    }

    /**
     * Observer for the [LeaseCar] data observed once the seller has been called.
     */
    private val leaseCarObserver: Observer<Resource<LeaseCar>> = Observer {
        // Registered inside the addToSellers callback; each result is handed to a new
        // ContactedCountUpdater.
        handleResourceResults(it) { result -> ContactedCountUpdater(this).invoke(result) }
    }

    /**
     * Observer for the deep link [ResultResponse] requested before the contact options are shown.
     */
    private val contactResultObserver: Observer<Resource<ResultResponse<String>>> = Observer {
        // Registered on deepLinkData by onContactSellerClick when no link is cached; results go to
        // ResultStringConsumer.
        handleResourceResults(it) { result -> ResultStringConsumer(this).invoke(result) }
    }

    /**
     * Observer for a [ResultResponse] with a [String] result.
     */
    internal val contactSellerObserver: Observer<Resource<ResultResponse<String>>> = Observer {
        // Exposed through getContactSellerObserver; results go to ResultStringConsumerAlt.
        handleResourceResults(it) { result -> ResultStringConsumerAlt(this).invoke(result) }
    }
}
