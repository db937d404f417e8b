/*
 * Shows the details of one sale car that arrives as a parcelable extra, and wires every widget on
 * the screen to the CarDetailsViewModel. onCreate reads the car and the previous-screen name and
 * passes them to the view model. It then builds the image pager with its dots, the collapsible
 * detail list, a share sheet listing the installed apps that accept plain text, the loan summary
 * sheet, the deal badge, the ad and the source-link buttons. User actions go into the view model,
 * and the view model answers with Command objects that handleCommand turns into dialogs,
 * bottom-sheet toggles or new activities.
 */
package co.norraren.seezr.presentation.cardetails

import ae.belvatro.libraryuaepass.network.dealCategoryBadge
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.databinding.CarDetailsBaseBinding
import co.norraren.seezr.domain.models.responses.carlistings.DealCategoryInt
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.contactoptions.ContactOption
import co.norraren.seezr.contactoptions.ContactOptionsDialogFragment
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.ClearCommand
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.DismissCommand
import co.norraren.seezr.presentation.base.OpenContactSellerDialog
import co.norraren.seezr.presentation.base.OpenSaleCarsBrowserActivity
import co.norraren.seezr.presentation.base.OpenShareSourceLinkBottomSheet
import co.norraren.seezr.presentation.customviews.AppGridAdapter
import co.norraren.seezr.presentation.customviews.DotsController
import co.norraren.seezr.presentation.customviews.LoanView
import co.norraren.seezr.presentation.entry.EntryActivity
import co.norraren.seezr.presentation.onlinebuying.listings.ListingDetailsAdapter
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.InfoDialogFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowHomeScreen
import co.norraren.seezr.presentation.searchcars.searchresults.LoginPromptDialogFragment
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Besides being a screen, the activity serves as the listener for the more-pictures fragment, the
 * contact-options dialog and the login-prompt dialog, so their callbacks land in the overrides
 * below.
 */
class SaleCarDetailsActivity : BaseActivity<CarDetailsViewModel>(), ViewMorePicturesFragment.ViewMorePicturesListener, ContactOptionsDialogFragment.Listener, LoginPromptDialogFragment.Listener {

    companion object {
        @JvmStatic
        fun createIntent(activity:Activity, saleCar: SaleCar, previousScreen: String):Intent{
            return Intent(activity, SaleCarDetailsActivity::class.java).putExtra("SaleCar",saleCar).putExtra("PreviousScreen",previousScreen);
        }
    }
    /**
     * Holds the source origin link of the car from the most recent share command, and stays null
     * when that car has no source.
     */
    internal var originLink: String? =null
    override val viewModel: CarDetailsViewModel by viewModel()

    private lateinit var binding: CarDetailsBaseBinding
    /**
     * Dot indicator for the image pager, created with one dot per image once the pager adapter
     * exists.
     */
    val indicatorAdapter = DotsController()
    /**
     * Stays null until something assigns an AdView, and every use below goes through a null-safe
     * call.
     */
    internal var adView: AdView? = null
    /**
     * Assigned only inside the car-present branch of onCreate, so toggling the share sheet needs
     * both intent extras to have been present.
     */
    internal lateinit var sharingBottomSheet:BottomSheetBehavior<LinearLayout>

    override fun onViewMorePicturesClicked() {
        viewModel.onSellerClicked()
    }

    override fun onLoginRequested() {
        val intent = Intent(this, EntryActivity::class.java)
        intent.putExtra("RequestingLoginOpenPagerTab", true)
        startActivity(intent)
    }

    /**
     * Returns true when this activity handles the command itself, and otherwise returns whatever
     * BaseActivity's handler returns for commands not listed here.
     */
    override fun handleCommand(command: Command): Boolean {
        when (command) {
            is DismissCommand -> AppUtils.showRateDialog(this, appSettings, AnalyticsTracker.ReviewTrigger.FAVORITE)
            is ShowHomeScreen -> {
                InfoDialogFragment().show(supportFragmentManager, InfoDialogFragment::class.java.simpleName)
            }
            is ClearCommand -> {
                LoginPromptDialogFragment.newInstance(resources.getString(R.string.login_required_for_rta_flow)).show(supportFragmentManager, LoginPromptDialogFragment::class.java.simpleName)
            }
            is OpenSaleCarsBrowserActivity -> {
                val car = command.saleCar
                val intent = Intent(this, SaleCarsBrowserActivity::class.java).putExtra(SaleCarsBrowserActivity.SALE_CAR, car)
                startActivityForResult(intent, 1944)
            }
            is OpenContactSellerDialog -> {
                ContactOptionsDialogFragment.newInstance(command.options).show(supportFragmentManager, ContactOptionsDialogFragment::class.java.simpleName)
            }
            is OpenShareSourceLinkBottomSheet -> {
                    // Each share command flips the sheet: an expanded sheet collapses, and any
                    // other state, collapsed or hidden, expands it.
                    originLink = command.saleCar.source?.origin_link
                    if(sharingBottomSheet.state==BottomSheetBehavior.STATE_EXPANDED){
                        sharingBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }else{
                        sharingBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
            }
            else -> return super.handleCommand(command)
        }
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sale_car_details)
        binding.setViewModel(viewModel)
        binding.mLoanTerms.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        binding.mLoanView.setListener(object : LoanView.RetryListener{
            override fun onRetry() {
                viewModel.onLoanRetryClicked()
            }
        })
        // Both values are read from the keys written by createIntent.
        val car = intent.getParcelableExtra<SaleCar>("SaleCar")
        val previousScreen = intent.getStringExtra("PreviousScreen")



        // When either extra is null, only the data binding and the loan retry listener set up
        // above remain, and the rest of the screen stays unwired.
        if (car != null && previousScreen!=null) {
            viewModel.setSaleCar(car,previousScreen)


            // The pager, its page callback and the dots are built only when the car has at least
            // one image URI.
            if (!car.imageUris.isNullOrEmpty()) {
                val islandclick = ImageClickHandler(this, car, previousScreen)
                val carImagesPager = findViewById<ViewPager2>(R.id.carImagesViewPager)
                carImagesPager.adapter = ImageSliderAdapter(islandclick, this, car.imageUris, car.allow_show_images, car.source?.source_name)
                carImagesPager.registerOnPageChangeCallback(PagerCallback(this))
                findViewById<FrameLayout>(R.id.indicator_container)
                        .addView(indicatorAdapter.inflateLayout(this))
                // The dot count equals the adapter's item count, so the indicator matches the
                // number of pages.
                indicatorAdapter.createDots((carImagesPager.adapter as ImageSliderAdapter).itemCount)
            }

            val onlineEmiratesRecycler =ListingDetailsAdapter()

            // ListingDetailsAdapter is itself the observer, so every emission of the collapsible
            // sections goes straight to the adapter attached below.
            viewModel.onlineSaleCollapsablesLive.observe(this,onlineEmiratesRecycler)

            val onlineCarDetailsRecycler = findViewById<RecyclerView>(R.id.onlineCarDetailsRecycler)
            onlineCarDetailsRecycler.layoutManager = SeezLinearLayoutManager(this)
            onlineCarDetailsRecycler.adapter = onlineEmiratesRecycler

            sharingBottomSheet = BottomSheetBehavior.from<LinearLayout>(findViewById(R.id.custom_sharing_bottom_sheet))
            // Asks the package manager for every activity that accepts an ACTION_SEND intent of
            // type text/plain, and the same intent is then handed to ShareAppItemAction.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val resInfoList = packageManager?.queryIntentActivities(intent, 0)
            val items:MutableList<AppGridAdapter.AppItem> = ArrayList()
            if (resInfoList!=null){
                for ( resInfo in resInfoList) {
                    // The second field is the label lowercased with spaces turned into
                    // underscores, so an app labelled "My App" gives "my_app".
                    val item = AppGridAdapter.AppItem(resInfo.loadLabel(packageManager).toString(),resInfo.loadLabel(packageManager).toString().toLowerCase().replace(" ","_"),resInfo.activityInfo.packageName,resInfo.loadIcon(packageManager))
                    items.add(item)
                }
                val onItemClickListener = ShareAppItemAction(this,intent)
                val appsAdapter = AppGridAdapter(items,onItemClickListener)
                val sharingItemsRecycler = findViewById<RecyclerView>(R.id.sharingItemsRecycler)
            // Shows the share targets in a three-column grid.
            sharingItemsRecycler.layoutManager =GridLayoutManager(this,3)
                sharingItemsRecycler.adapter = appsAdapter

                val closeSharingSheetBTN = findViewById<TextView>(R.id.closeSharingSheetBTN)
                closeSharingSheetBTN.setOnClickListener(BottomSheetToggleListener(this))
        }

            // The loan terms layout works as a bottom sheet whose state follows the view model's
            // cesarDialogVisible live data through BottomSheetStateObserver.
            val summaryBTMSheetBehaviour = BottomSheetBehavior.from(binding.mLoanTerms.root)
            viewModel.cesarDialogVisible.observe(this, BottomSheetStateObserver(summaryBTMSheetBehaviour))
            summaryBTMSheetBehaviour.addBottomSheetCallback(CarDetailsBottomSheetCallback(this))


            //setting up the deal categories
            val dealCategoriesList = resources.getStringArray(R.array.deal_types)
            val dealCategory: DealCategoryInt? = car.deal_category
            val index: Int? = dealCategory?.value
            // A null value fails the range check, which makes the non-null assertion below hold;
            // for example, value 2 with a five-entry deal_types array picks entry index 1, the
            // second label.
            if (dealCategory != null && index in 1..dealCategoriesList.size) {
                val badge = findViewById<TextView>(R.id.dealCategoryBadge)
                badge.text = getString(R.string.deal_category, dealCategoriesList[index!! - 1])
                dealCategoryBadge(index)
                        .let { icon ->
                            findViewById<TextView>(R.id.dealCategoryBadge).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
                            findViewById<TextView>(R.id.dealCategoryBadge).visibility=View.VISIBLE
                        }
                findViewById<TextView>(R.id.dealCategoryBadge).setOnClickListener(DealCategoriesOpener(this))
            }

            viewModel.adId.observe(this, AdViewAttacher(this))

            // Shows the shortened domain only when an origin link exists, but shows the visit
            // button whenever the car allows visiting the source.
            if (car.allowVisitSource) {
                car.originLink?.let {
                    val shortUrl: String = AppUtils.extractDomain(it)
                    findViewById<TextView>(R.id.visitSourceListingTV).apply {
                        visibility=View.VISIBLE
                        text= shortUrl
                    }
                }
                findViewById<TextView>(R.id.visitListingSourceBTN).apply {
                    visibility=View.VISIBLE
                    setOnClickListener(SaleCarBrowserClickListener(this@SaleCarDetailsActivity,car,previousScreen))
                }
            }

            viewModel.carFeatures.observe(this, RecyclerSetupObserver(this))

            // The share button sends the same view-model call as onViewMorePicturesClicked.
            findViewById<View>(R.id.shareListingBTN).setOnClickListener { viewModel.onSellerClicked() }
            // The test drive goes with the online-sales reserve button.
            findViewById<View>(R.id.testDriveBTN).apply {
                // The button is gone for cars that are not sold online.
                visibility = if (car.isOnlineBuying) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.onTestDriveClicked() }
            }

          findViewById<ImageView>(R.id.serviceReportButton).setOnClickListener(object : View.OnClickListener{
              override fun onClick(v: View?) {
                  viewModel.onServiceReportClicked(car)
              }
          })
        }
    }

    /**
     * Builds a new ad request on every resume, but only while the ad view exists and is visible.
     */
    override fun onResume() {
        super.onResume()
        adView?.let {
            if (it.visibility == View.VISIBLE) {
                val adRequest = AdRequest.Builder()
                        .build()
                it.loadAd(adRequest)
            }
        }
    }

    /**
     * Releases the ad view's resources when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Passes the chosen contact option and listing id on to the view model, which decides how to
     * contact the seller.
     */
    override fun onContactOptionSelected(listingId: String, contactOption: ContactOption) {
        viewModel.onContactClicked(listingId, contactOption)
    }


}
