/*
 * Shows saved searches in a RecyclerView fed by the view model's results LiveData, switching
 * between the list, an empty-state hint, the loader and the no-internet layout. Tapping a row
 * rebuilds listing parameters from the saved search and opens the results screen. Pull-to-refresh
 * and confirmed deletes are forwarded to the view model. The view model answers an edit request
 * with an OpenCreateSearchScreen command, which launches the create-search screen for a result.
 */
package co.norraren.seezr.presentation.error

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.state.Resource
import co.norraren.seezr.domain.state.handleResourceResults
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenCreateSearchScreen
import co.norraren.seezr.presentation.customviews.CustomTypefaceSpan
import co.norraren.seezr.presentation.searchcars.bymake.CreateSearchActivity
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsActivity
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_search_history.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The delete dialog reports back here. Search rows open results on tap and open the edit screen
 * through an OpenCreateSearchScreen.
 */
class SearchHistoryFragment : BaseFragment2<SearchHistoryViewModel>(), DeleteSearchDialogFragment.Listener {
    override val viewModel: SearchHistoryViewModel by viewModel()

    private lateinit var searchHistoryRecyclerAdapter: SearchHistoryAdapter

    override fun onDeleteConfirmed(saleCar: SaleCar) {
        // resultCount holds the size of the last loaded page, so the tracker gets the expected
        // count after deletion, e.g. 5 loaded searches gives 4. Tracking runs before the delete
        // call, whether or not the delete later succeeds.
        seezTracker.trackDeleteSearch(saleCar, viewModel.resultCount - 1, null)
        viewModel.deleteSearch(saleCar.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchHistoryRecycler.apply {
            layoutManager = SeezLinearLayoutManager(requireContext())
            val swipeToEditListener = SaleCarSelectedHandler(0, this@SearchHistoryFragment)
            val swipeToDeleteListener = SaleCarSelectedHandler(1, this@SearchHistoryFragment)
            // The row-tap lambda ignores its second argument. The saved search's filter fields are
            // passed positionally, so their order must match the CarsListingParameters
            // constructor.
            searchHistoryRecyclerAdapter = SearchHistoryAdapter(swipeToEditListener, swipeToDeleteListener) { car, _ ->

                val carsListingParamsNew = CarsListingParameters(
                    car.makeId,
                    car.modelId,
                    car.submodelId,
                    car.price_min,
                    car.price_max,
                    car.mileage_min,
                    car.mileage_max,
                    car.year_min,
                    car.year_max,
                    car.body_types,
                    car.exterior_colors,
                    car.condition,
                    car.fuel_types,
                    car.regional_specs,
                    car.transmissions
                )
                // activity!! throws if a tap arrives after the fragment has detached.
                startActivity(SearchResultsActivity.createIntent(activity!!, car.id, carsListingParamsNew))
            }
            this.adapter = searchHistoryRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
        }

        // Observing with viewLifecycleOwner removes the observer in onDestroyView, so it never
        // touches the synthetic views after they are gone.
        viewModel.results.observe(viewLifecycleOwner, resultsObserver)

        // The refresh spinner is cleared in resultsObserver once a page arrives, not here.
        swiperefreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is OpenCreateSearchScreen -> {
                val intent = CreateSearchActivity.createIntent(requireActivity())
                intent.putExtra("CreateSearchParams", command.createSearchParams)
                intent.putExtra("SearchId", command.searchId)
                startActivityForResult(intent, 1838)
            }
            else -> super.onViewModelCommand(command)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the success case is handled, through handleResourceResults; a null page leaves every
     * view as it was.
     */
    private val resultsObserver: Observer<Resource<CarListingsPage<SaleCar>>?> = Observer { resource ->
        handleResourceResults(resource, successFunction = {
            it?.let {
                if (it.results.isEmpty()) {
                    // The adapter is cleared even though the list gets hidden, so old rows don't
                    // reappear if the list is shown again.
                    searchHistoryRecyclerAdapter.onChanged(emptyList())
                    val text = SpannableString(getString(R.string.search_history_carslisting_are_empty_hint))
                    // The !! throws if the bold font resource cannot be loaded.
                    val typeface = ResourcesCompat.getFont(requireContext(), R.font.tt_commons_bold)!!
                    // Show a part of the hint in the bold font
                    text.setSpan(CustomTypefaceSpan("", typeface), 38, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // SPANNABLE keeps the bold span attached to the text set on the TextView.
                    searchesEmptyHintTV.setText(text, TextView.BufferType.SPANNABLE)
                    threeDotsLoaderView.visibility = View.GONE
                    noInternetLayout.visibility = View.GONE
                    searchHistoryRecycler.visibility = View.GONE
                    emptySearchesLayout.visibility = View.VISIBLE
                    // Both branches stop the refresh spinner after a page arrives. The empty
                    // branch leaves swipe refresh's enabled state unchanged.
                    swiperefreshLayout.isRefreshing = false
                } else {
                    searchHistoryRecyclerAdapter.onChanged(it.results)
                    // Only a non-empty page re-enables swipe refresh.
                    swiperefreshLayout.isEnabled = true
                    threeDotsLoaderView.visibility = View.GONE
                    noInternetLayout.visibility = View.GONE
                    emptySearchesLayout.visibility = View.GONE
                    searchHistoryRecycler.visibility = View.VISIBLE
                    swiperefreshLayout.isRefreshing = false
                }
            }
        })
    }
}
