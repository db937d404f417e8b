/*
 * A fragment built on CarListingFragment that reads the listing condition and sources from its
 * arguments. It hands both to an OnlineListingsPager obtained from Koin and then starts the first
 * page load in onCreate. Sorting and the car count are switched off for this screen.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.os.Bundle
import co.norraren.seezr.R
import co.norraren.seezr.listings.CarListingFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Fragment showing the Buy Online listings of one [ListingCondition]
 */
class ListingsFragment : CarListingFragment<OnlineListingsPager>() {

    override val layoutResId: Int = R.layout.fragment_online_listings

    private val viewModelLazy = lazy {
        getViewModel(
            clazz = OnlineListingsPager::class
        )
    }

    override val viewModel: OnlineListingsPager
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Condition argument must match a ListingCondition constant name exactly, because
        // valueOf throws on any other string, and a missing argument fails the check below.
        val conditionArgument = arguments?.getString("Condition")?.let { ListingCondition.valueOf(it) }
        checkNotNull(conditionArgument) { "Condition arguments not set" }

        // Sources and condition are set before loadAdsAndCarsPage because fetchCarListings reads both.
        viewModel.run {
            setSources(arguments?.getString("Sources"))
            setCondition(conditionArgument)
            loadAdsAndCarsPage()
        }
    }

    override val isSortingEnabled = false

    override val isCarCountEnabled = false

}
