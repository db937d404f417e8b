/*
 * Shows search results as a car-listing fragment. onCreate reads the search id, custom-search flag
 * and listing parameters from the arguments built by createArgumentsBundle and starts loading them
 * in the view model. onViewCreated then binds the search filters layout to that view model.
 * Listing parameters are required, and creation throws without them.
 */
package co.norraren.seezr.presentation.searchcars.searchresults

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.SearchFiltersBinding
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.listings.CarListingFragment
import co.norraren.seezr.presentation.utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchResultsFragment : CarListingFragment<SearchResultsViewModel>() {

    override val viewModel by viewModel<SearchResultsViewModel>()

    @LayoutRes
    override val layoutResId = R.layout.fragment_search_results

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val searchId: String? = arguments?.getString(SearchId)
        val customSearch: Boolean = arguments?.getBoolean(CustomSearch) ?: false
        // In this line the type names the parameters class, while the argument names the
        // companion's key constant of the same name.
        val searchParams: CarsListingParameters? = arguments?.getParcelable(CarsListingParameters)
        if (searchParams != null) {
            // Runs on each creation of the fragment, including recreation after a configuration
            // change, so loadSearch is called again each time.
            viewModel.loadSearch(searchId, customSearch, searchParams)
        }
        else {
            throw IllegalArgumentException("${SearchResultsFragment::class.java.name} instantiated but argument $CarsListingParameters was null")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view must come from a data-binding layout, or bind returns null and the
        // assertion throws.
        val searchFiltersBinding = DataBindingUtil.bind<SearchFiltersBinding>(view)!!

        searchFiltersBinding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        searchFiltersBinding.lifecycleOwner = this

        // Mirror the range seekbars for right-to-left layouts
        if (AppUtils.isRtl()) {
            searchFiltersBinding.yearSeekBar.scaleX = -1f
            searchFiltersBinding.priceSeekBar.scaleX = -1f
            searchFiltersBinding.mileageSeekBar.scaleX = -1f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun createArgumentsBundle(searchId: String? = null, customSearch: Boolean = false, carsListingParameters: CarsListingParameters): Bundle =
            Bundle().apply {
                putString(SearchId, searchId)
                putBoolean(CustomSearch, customSearch)
                putParcelable(CarsListingParameters, carsListingParameters)
            }

        private const val SearchId = "SearchId"
        private const val CustomSearch = "CustomSearch"
        private const val CarsListingParameters = "CarsListingParameters"
    }
}
