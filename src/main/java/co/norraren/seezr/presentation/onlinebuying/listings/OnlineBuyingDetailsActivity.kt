/*
 * Shows one sale car passed in the launching intent, with an image slider and dot indicators, a
 * bottom sheet of apps that accept shared plain text, an optional link to the listing's source and
 * a grid of car details from the view model. Setup in onCreate runs only when both the car extra
 * and the previous-screen extra are present; otherwise no listing is loaded and none of these
 * parts are set up. Dialog callbacks and view-model commands come back through the listener
 * overrides and handleCommand, which turns each command into a dialog, a new activity or a toggle
 * of the bottom sheet.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.databinding.AbstractListingsFragmentBinding
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.ClearCommand
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.DismissCommand
import co.norraren.seezr.presentation.base.OpenSaleCarsBrowserActivity
import co.norraren.seezr.presentation.base.OpenShareSourceLinkBottomSheet
import co.norraren.seezr.presentation.cardetails.ImageSliderAdapter
import co.norraren.seezr.presentation.cardetails.SaleCarsBrowserActivity
import co.norraren.seezr.presentation.cardetails.SaleCarsImageSliderActivity
import co.norraren.seezr.presentation.cardetails.ViewMorePicturesFragment
import co.norraren.seezr.presentation.customviews.AppGridAdapter
import co.norraren.seezr.presentation.customviews.DotsController
import co.norraren.seezr.presentation.entry.EntryActivity
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs.InfoDialogFragment
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowHomeScreen
import co.norraren.seezr.presentation.searchcars.searchresults.LoginPromptDialogFragment
import co.norraren.seezr.presentation.utils.AppUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.android.synthetic.main.activity_online_buying_details.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

class OnlineBuyingDetailsActivity  : BaseActivity<ListingDetailViewModel>(),
    ViewMorePicturesFragment.ViewMorePicturesListener, InfoDialogFragment.Listener, LoginPromptDialogFragment.Listener {
    private lateinit var binding: AbstractListingsFragmentBinding
    /**
     * Set each time the share-sheet command arrives; null until then.
     */
    internal var originLink: String? = null
    /**
     * Assigned only in onCreate when both intent extras are present, so toggling the sheet in
     * handleCommand depends on that branch having run.
     */
    internal lateinit var sharingBottomSheet: BottomSheetBehavior<LinearLayout>
    /**
     * Dot indicator for the image slider; its dot count comes from the slider adapter's item
     * count.
     */
    internal val imageIndicator = DotsController()

    override val viewModel: ListingDetailViewModel by viewModel()

    override fun onViewMorePicturesClicked() {
        viewModel.openSellerCar()
    }

    override fun onConfirm() {
        viewModel.openListingDetails()
    }

    override fun onLoginRequested() {
        startActivity(Intent(this, EntryActivity::class.java).apply {
            putExtra("RequestingLoginOpenPagerTab", true)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_online_buying_details)
        binding.setListingsPageViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update the views.
        binding.lifecycleOwner = this
        val car =intent.getParcelableExtra<SaleCar>("SaleCar")
        val fromScreen = intent.getStringExtra("PreviousScreen")

        // Both extras are required together because loadListing takes both, and the click handlers
        // below reuse them.
        if (car != null && fromScreen != null) {
            viewModel.loadListing(car, fromScreen)
            // A null or empty image list skips the slider, its page callback and the dots
            // entirely.
            car.imageUris?.takeUnless { it.isEmpty() }?.let { urls ->
                val onClick: (Int) -> Unit = {
                    startActivity(
                        SaleCarsImageSliderActivity.newIntent(this, car, fromScreen, carImagesViewPager.adapter?.itemCount, it)
                    )}
                // Tapping the image at position n starts the full-screen slider with the car, the
                // previous screen, the adapter's item count read at tap time, and n.
                carImagesViewPager.adapter =
                    ImageSliderAdapter(
                        onClick,
                        this,
                        urls,
                        car.allow_show_images,
                        car.source?.source_name
                    )
                carImagesViewPager.registerOnPageChangeCallback(PageChangeListener(this))
                indicator_container.addView(imageIndicator.inflateLayout(this))
                // The dots are sized from the adapter's reported itemCount, not from urls.size, so
                // they match the pages the slider actually shows.
                imageIndicator.createDots((carImagesViewPager.adapter as ImageSliderAdapter).itemCount)
            }
            sharingBottomSheet = BottomSheetBehavior.from(custom_sharing_bottom_sheet)
            // This plain-text ACTION_SEND intent is used to find the apps that can receive shared
            // text, and it is also handed to ShareAppItemAction for the tiles.
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val packageManager = packageManager
            // Each activity this query returns becomes one tile in the sharing grid, in the order
            // the query gives them.
            val resInfo = packageManager?.queryIntentActivities(sharingIntent, 0)
            if (resInfo != null) {
                val filteredActivities = mutableListOf<AppGridAdapter.AppItem>()
                resInfo.forEach {
                    val label = it.loadLabel(packageManager).toString()
                    // The second field is the label lowercased in the default locale with spaces
                    // turned into underscores, e.g. a label of "My Notes" gives "my_notes".
                    val app = AppGridAdapter.AppItem(
                        label,
                        it.loadLabel(
                            packageManager
                        ).toString().lowercase(Locale.getDefault()).replace(" ", "_"),
                        it.activityInfo.packageName,
                        it.loadIcon(
                            packageManager
                        )
                    )
                    filteredActivities.add(app)
                }
                val sharingAdapter = AppGridAdapter(
                    filteredActivities,
                    ShareAppItemAction(this, sharingIntent)
                )
                // Three tiles per row, the same as the car details grid.
                sharingItemsRecycler.layoutManager = GridLayoutManager(this, 3)
                sharingItemsRecycler.adapter = sharingAdapter
                closeSharingSheetBTN.setOnClickListener(CollapseSheetClickListener(this))
            }
            // The source button appears whenever the car allows visiting its source, but the
            // domain text appears only when an origin link exists.
            if (car.allowVisitSource) {
                car.originLink?.let {
                    val domain = AppUtils.extractDomain(it)
                    visitSourceListingTV.visibility = View.VISIBLE
                    visitSourceListingTV.text = domain
                }

                visitListingSourceBTN.visibility = View.VISIBLE
                visitListingSourceBTN.setOnClickListener(
                    OpenCarBrowserClickListener(
                        this,
                        car,
                        fromScreen
                    )
                )
            }

            // Each new list from carDetailItems rebuilds the grid through CarDetailsObserver, tied
            // to this activity's lifecycle.
            viewModel.carDetailItems.observe(this, CarDetailsObserver(this) )
        }
    }

    /**
     * Returns true for each command handled here; any other command goes to the base class, and
     * its result is returned unchanged.
     */
    override fun handleCommand(command: Command): Boolean {
        when (command) {
            is DismissCommand -> {
                // A dismiss command shows the rate dialog, tagged with the FAVORITE review
                // trigger.
                AppUtils.showRateDialog(
                    this,
                    appSettings,
                    AnalyticsTracker.ReviewTrigger.FAVORITE
                )
            }
            is ShowHomeScreen -> {
                InfoDialogFragment().show(
                    supportFragmentManager,
                    InfoDialogFragment::class.java.simpleName
                )
            }

            is ClearCommand -> {
                val msg =  resources.getString(R.string.login_required_for_rta_flow)
                // A clear command shows the login prompt with the login-required message.
                LoginPromptDialogFragment.newInstance(
                    msg
                ).show(
                    supportFragmentManager,
                    LoginPromptDialogFragment::class.java.simpleName
                )
            }
            is OpenSaleCarsBrowserActivity -> {
                val car = command.saleCar
                val intent = Intent(this, SaleCarsBrowserActivity::class.java).putExtra("sale_car", car)
               startActivityForResult(intent, 1944)
            }

            is OpenShareSourceLinkBottomSheet -> {
                // Stored on every toggle; it is null when the car has no source.
                originLink = command.saleCar.source?.origin_link
                // An expanded sheet collapses, and any other state, such as collapsed or hidden,
                // expands it.
                if (sharingBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sharingBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    sharingBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> return super.handleCommand(command)
        }
        return true
    }
}
