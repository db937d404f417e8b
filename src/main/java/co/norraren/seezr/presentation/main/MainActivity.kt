/*
 * Hosts the bottom navigation and a single pager of five tab fragments, and turns Commands into
 * tab switches, dialogs or started activities. Tab selection goes through one listener that builds
 * the pager adapter on first use and moves the pager to the tab's position. Fragment lookups rely
 * on the same tab-to-position mapping and on the tag the pager adapter gives each page. Commands
 * that need the target fragment post a Runnable to the navigation view so the lookup happens after
 * the switch. Results from started activities come back through onActivityResult, keyed by the
 * request code each launch used.
 */
package co.norraren.seezr.presentation.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.norraren.seezr.R
import co.norraren.seezr.country.CountryDialog
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.OperatingCountry
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.hotdeals.HotDealsFragment
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenCreateSearchScreenForDeepLink
import co.norraren.seezr.presentation.base.OpenCustomTabUrl
import co.norraren.seezr.presentation.base.OpenDefaultTab
import co.norraren.seezr.presentation.base.OpenHotDealsTab
import co.norraren.seezr.presentation.base.OpenLeaseDetails
import co.norraren.seezr.presentation.base.OpenLeaseTab
import co.norraren.seezr.presentation.base.OpenListingDetailsScreen
import co.norraren.seezr.presentation.base.OpenMyCarsTab
import co.norraren.seezr.presentation.base.OpenSearchOverview
import co.norraren.seezr.presentation.base.OpenSearchResultsScreenForDeepLink
import co.norraren.seezr.presentation.base.OpenValuationWithCamera
import co.norraren.seezr.presentation.base.OpenValuationWithParams
import co.norraren.seezr.presentation.base.ParcelableCommand
import co.norraren.seezr.presentation.base.ResetCommand
import co.norraren.seezr.presentation.base.ShowChangedCountryDialog
import co.norraren.seezr.presentation.base.SelectCountryCommand
import co.norraren.seezr.presentation.base.ShowLeasingCarScreenForLeaseCar
import co.norraren.seezr.presentation.cardetails.SaleCarDetailsActivity
import co.norraren.seezr.presentation.carvaluation.CarValuationFragment
import co.norraren.seezr.presentation.leasecars.LeaseCarsDetailsActivity
import co.norraren.seezr.presentation.leasecars.LeaseCarsFragment
import co.norraren.seezr.presentation.mycars.MyCarsFragment
import co.norraren.seezr.presentation.profile.ProfileActivity
import co.norraren.seezr.presentation.searchcars.bymake.CreateSearchActivity
import co.norraren.seezr.presentation.searchcars.category.SearchCategoryFragment
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsActivity
import co.norraren.seezr.presentation.utils.SingleViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity<MainPresenter>(), CountryDialog.CountrySelectionListener {

    companion object {

        // Lets the posted runnables reach the fragment shown for a tab
        fun getFragmentAt(activity: MainActivity, itemId: Int) =
            activity.getViewPagerFragment(itemId)

    }

    override val viewModel by viewModel<MainPresenter>()

    /**
     * Callback of CountryDialog.CountrySelectionListener, which this activity implements for the
     * dialog shown on SelectCountryCommand.
     */
    override fun onCountrySelected(selectedCountry: OperatingCountry) {
        viewModel.onCountrySelected(selectedCountry)
    }

    /**
     * Returns true for every command handled in the when below; any other command is passed to
     * BaseActivity's handleCommand and that result is returned.
     */
    override fun handleCommand(command: Command): Boolean {

        when (command) {
            is SelectCountryCommand -> {
                // Not cancelable, so back presses and outside taps do not close it.
                CountryDialog().apply { isCancelable = false }
                    .show(supportFragmentManager, CountryDialog::class.java.simpleName)
            }
            is OpenDefaultTab, is OpenHotDealsTab -> {
                // Both commands land on the hot deals tab, which selectHomeTab treats as home.
                selectHomeTab()
            }
            is OpenMyCarsTab -> {
                // Position of the inner tab inside MyCarsFragment, applied after the switch by
                // ShowMyCarsTabRunnable.
                val targetFragment = command.targetFragment
                val bottomNavigationView =
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.menuMyCars

                // Posted rather than run now, so the fragment lookup happens after the pager has
                // moved to the My Cars page and can have created it.
                bottomNavigationView.post(ShowMyCarsTabRunnable(this, targetFragment))
            }
            is OpenLeaseDetails -> {
                openLeaseCarDetails(command.leaseCar)
            }
            is ResetCommand -> {
                // Request code 6786 is shared with the deep-link search and listing launches;
                // onActivityResult handles all three alike.
                startActivityForResult(
                    Intent(this, ProfileActivity::class.java),
                    6786
                )
            }
            is OpenSearchResultsScreenForDeepLink -> {
                val searchId = command.searchId
                val searchCriteriaParams = command.carsListingParameters
                // Opens the results for the deep-linked search id with its listing parameters,
                // flagged as not a custom search.
                val searchCarsActivityIntent =
                    Intent(this, SearchResultsActivity::class.java).putExtra(
                        "SearchId",
                        searchId
                    ).putExtra(
                        "CustomSearch",
                        false
                    ).putExtra(
                        "CarsListingParameters",
                        searchCriteriaParams
                    )
                startActivityForResult(
                    searchCarsActivityIntent,
                    6786
                )
            }
            is OpenSearchOverview -> {
                val bottomNavigationView =
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.menuSearch
            }
            is OpenLeaseTab -> {
                val bottomNavigationView =
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.menuLease
            }
            is OpenValuationWithCamera -> {
                val bottomNavigationView =
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.menuValuation

                // Same deferral as for My Cars; the click only happens if the valuation fragment
                // is resumed by then.
                bottomNavigationView.post(CarValuationClickRunnable(this))
            }
            is OpenCreateSearchScreenForDeepLink -> {
                val createSearchIntent = Intent(this, CreateSearchActivity::class.java)

                createSearchIntent.putExtra(
                    "CreateSearchParams",
                    command.createSearchParams
                )

                createSearchIntent.putExtra(
                    "SearchId",
                    command.searchId
                )

                // 4718 is the only request code whose result carries listing parameters back; see
                // onActivityResult.
                startActivityForResult(
                    createSearchIntent,
                    4718
                )
            }
            is ShowLeasingCarScreenForLeaseCar -> {
                // Same path as OpenLeaseDetails.
                openLeaseCarDetails(command.leaseCar)
            }
            is OpenValuationWithParams -> {
                val params = command.params
                val bottomNavigationView =
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.menuValuation

                // The parameters are applied after the switch, whether or not the valuation
                // fragment is resumed.
                bottomNavigationView.post(CarValuationSetRunnable(this, params))
            }
            is OpenListingDetailsScreen -> {
                val listing = command.saleCar
                val listingDetailsIntent =
                    Intent(this, SaleCarDetailsActivity::class.java).putExtra(
                        "SaleCar",
                        listing
                    ).putExtra(
                        "PreviousScreen", "deep_link"
                    )
                startActivityForResult(
                    listingDetailsIntent,
                    6786
                )
            }
            is OpenCustomTabUrl -> {
                val url = command.url
                // Parsing or launching can throw, for example when no app handles the intent;
                // selectHomeTab then does not run.
                try {
                    val finalUrl = Uri.parse(url)
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.intent.data = finalUrl
                    startActivity(customTabsIntent.intent, null)
                    selectHomeTab()
                } catch (e: Exception) {
                }
            }
            is ShowChangedCountryDialog -> {
                val countryName = command.newCountryName
                val nextCommand = command.nextCommand
                // Arguments are the only channel to CountryChangeDialog, so these keys must match
                // the ones it reads.
                CountryChangeDialog().apply {
                    arguments = bundleOf("NewCountryName" to countryName)
                        .also { bundle ->
                            if (nextCommand is ParcelableCommand) {
                                bundle.putParcelable("NextCommand", nextCommand)
                            }
                        }
                }.show(supportFragmentManager, CountryChangeDialog::class.java.simpleName)
            }
            else -> return super.handleCommand(command)
        }
        return true
    }

    /**
     * Dispatches on request code; any other code, such as the 109 used for lease details, gets
     * only the base call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            6786 -> {
                // When the pager container holds no fragment yet, selecting the home tab goes
                // through the navigation listener, which builds the pager and shows a page.
                if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    selectHomeTab()
                }
            }
            // Only RESULT_OK is handled; a cancelled search does nothing.
            4718 -> if (resultCode == RESULT_OK) {
                val listingParams = data?.getParcelableExtra<CarsListingParameters>(
                    "selected_listing_params"
                )

                if (listingParams == null) {
                    // A success without the expected extra is only logged.
                    logger.warning("${CreateSearchActivity::class.java.name} returned RESULT_OK but the Intent doesn't contain the picked car listing parameters")
                } else {
                    viewModel.onSearchRequested(listingParams)
                }

            }
            1289 -> {
                // Picked specs go to the search tab only if its fragment exists and is a
                // SearchCategoryFragment; otherwise the result is dropped.
                if (resultCode == RESULT_OK && data != null) {
                    val pickedCar = data.getParcelableExtra<CarSpecs>(
                        "selected_car_specs"
                    )
                    if (pickedCar != null) {
                        val fragment = getViewPagerFragment(R.id.menuSearch)
                        if (fragment is SearchCategoryFragment) {
                            fragment.pickCarSpecs(pickedCar)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Only on first creation: after recreation the launch intent is the same, so reading it
        // again would hand the same payload over a second time.
        if (savedInstanceState == null) {
            val leaseCarNotificationPayload: LeaseCarNotificationPayload? =
                intent?.getParcelableExtra<LeaseCarNotificationPayload>("LeaseCarNotificationPayload")
            // The payload is null when the intent carries no such extra.
            viewModel.onDeepLinkReceived(leaseCarNotificationPayload)
        }

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Null disables tinting, so the menu icons keep their own colours.
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            val viewPager = findViewById<SingleViewPager>(R.id.fragment_container)
            // The adapter is built once, on the first tab selection, and kept for later
            // selections.
            if (viewPager.adapter == null) {
                // The page order here must match tabIdToPosition: search 0, lease 1, hot deals 2,
                // valuation 3, my cars 4.
                val pages = FragmentPagerItems.with(this)
                    .add(R.string.title_search_category, SearchCategoryFragment::class.java)
                    .add(R.string.title_lease_car, LeaseCarsFragment::class.java)
                    .add(R.string.title_hot_deals, HotDealsFragment::class.java)
                    .add(R.string.seez_car_valuation_price, CarValuationFragment::class.java)
                    .add(
                        R.string.title_my_cars,
                        MyCarsFragment::class.java
                    )
                    .create()
                viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
            }
            val position = tabIdToPosition(menuItem.itemId)
            viewPager.setCurrentItem(position)
            // Returning true lets the navigation view mark the item as selected.
            true
        }
    }

    /**
     * Returns the fragment for a tab, or null if the pager has not created it yet. For example,
     * menuValuation maps to 3, giving the tag android:switcher:<fragment_container id>:3, which is
     * the tag FragmentPagerAdapter gives its page fragments.
     */
    private fun getViewPagerFragment(itemId: Int): Fragment? {
        val position = tabIdToPosition(itemId)
        val fragmentTag = "android:switcher:${R.id.fragment_container}:$position"
        return supportFragmentManager.findFragmentByTag(fragmentTag)
    }

    /**
     * Throws IllegalArgumentException for any id other than the five tab ids, naming the resource
     * in the message.
     */
    private fun tabIdToPosition(tabId: Int): Int {
        return when (tabId) {
            R.id.menuSearch -> 0
            R.id.menuLease -> 1
            R.id.menuHot -> 2
            R.id.menuValuation -> 3
            R.id.menuMyCars -> 4
            else -> throw IllegalArgumentException("No position for tab id: ${resources.getResourceEntryName(tabId)}")
        }
    }

    /**
     * Home is the hot deals tab; selecting it also runs the navigation listener.
     */
    private fun selectHomeTab() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.selectedItemId = R.id.menuHot
    }

    /**
     * Switches to the lease tab first, so that tab is showing when the details screen is closed.
     */
    private fun openLeaseCarDetails(leaseCar: LeaseCar) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.selectedItemId = R.id.menuLease

        val leaseCarDetailsIntent = Intent(this, LeaseCarsDetailsActivity::class.java).putExtra(
            "LeaseCar", leaseCar
        )
        startActivityForResult(leaseCarDetailsIntent, 109)
    }
}
