package co.norraren.seezr.presentation.onlinebuying.listings

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.IntLiveData
import co.norraren.seezr.presentation.utils.ListLiveData
import co.norraren.seezr.presentation.utils.PairCombiner
import io.reactivex.Single

/**
 * [BaseViewModel] of the Buy Online listings tabs.
 */
class ListingsViewModel(
    baseDependencies: BaseViewModel.Dependencies
) : BaseViewModel(baseDependencies) {

    val isLoading: LiveData<Boolean>
    /**
     * Exposed read-only through isLoading; within this class only toggleLoading writes it.
     */
    private val loadingState = BooleanValue(false)

    init {
        isLoading = loadingState
    }

    /**
     * Toggles [isLoading] and sets the top margin accordingly
     */
    fun toggleLoading() {
        // A null value counts as false, so the first toggle sets loading to true.
        val isLoading: Boolean = isLoading.value != true
        loadingState.value = isLoading
        // The top margin follows the flag: the dimension while loading, 0 otherwise.
        topMarginState.value = if (isLoading) resourceProvider.getDimension(R.dimen.online_listings_loading_top_margin) else 0
    }

    /**
     * The first titles have no counts; loadListingCounts replaces them.
     */
    private val titleSubject =
        ListLiveData(listOf(getString(R.string.online_listings_new), getString(R.string.online_listings_used)))

    /**
     * Emits the listings tabs title strings.
     */
    val titles: LiveData<List<String>>
        get() = titleSubject

    private val topMarginState: IntLiveData = IntLiveData(0)
    val topMargin: LiveData<Int>
        get() = topMarginState

    /**
     * Loads the listings counts to display on the tabs. If the count of new listings is 0 it sends [RetryEvent]
     * @param sources of listings to fetch.
     */
    fun loadListingCounts(sources: String?) = subscribeSingle(
        Single.zip(
            repository.getOnlineBuyingListingsCount(ListingCondition.NEW.label, sources),
            repository.getOnlineBuyingListingsCount(ListingCondition.USED.label, sources),
            PairCombiner()
        ),
        { pair: Pair<Int, Int> ->
            val newListingsCount: Int = pair.first
            val usedListingsCount: Int = pair.second

            // The tab order stays new first, then used.
            titleSubject.value = listOf(
                getFormattedString(R.string.online_listings_new_count, newListingsCount),
                getFormattedString(R.string.online_listings_used_count, usedListingsCount)
            )

            // Only a zero new count sends RetryEvent; the used count is never checked.
            if (newListingsCount == 0) {
                sendCommand(RetryEvent)
            }

        },
        { }
    )
}
