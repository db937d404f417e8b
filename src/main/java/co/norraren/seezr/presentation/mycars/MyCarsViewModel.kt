/*
 * Holds the my cars screen state: the selected tab index pushed from the fragment, and a loading
 * flag exposed read-only. showEmptyMessage sends a confirmation command whose text depends on the
 * tab. After confirmation, clearAll raises loading and runs the matching store's Completable on
 * the IO scheduler, with callbacks on the UI scheduler. Success and failure both clear loading;
 * failure also logs and sends a toast.
 */
package co.norraren.seezr.presentation.mycars

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ResetCommand
import co.norraren.seezr.presentation.base.ShowDeletionConfirmationDialog
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.BooleanValue
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class MyCarsViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val favoritesStore: FavoritesStore,
    private val searchHistoryStore: SearchHistoryStore
) : BaseViewModel(baseDependencies) {
    /**
     * 0 means favorites; any other index is routed to search history by showEmptyMessage and
     * clearAll.
     */
    private var selectedTab: Int = 0

    private val loadingState = BooleanValue(false)
    /**
     * The same object upcast to LiveData, so outside code can observe it but cannot set it.
     */
    val loading = loadingState as LiveData<Boolean>

    /**
     * The work runs on ioScheduler and both callbacks run on uiScheduler, where they set
     * loadingState.
     */
    private fun runCompletable(completable: Completable) {
        addSubscription {
            completable
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(
                    ClearLoadingAction(
                        viewModel = this
                    ),
                    ClearErrorConsumer(
                        viewModel = this
                    )
                )
        }
    }

    fun showEmptyMessage() {
        // For example, selectedTab 1 picks the clear-search-history text.
        val message = if (selectedTab == 0)
            resourceProvider.getString(R.string.delete_all_favorites_message)
        else resourceProvider.getString(R.string.clear_search_history_message)

        sendCommand(ShowDeletionConfirmationDialog(message))
    }

    fun clearAll() {
        // Set before the work starts; it is reset only by ClearLoadingAction or
        // ClearErrorConsumer.
        loadingState.value = true

        if (selectedTab == 0) {
            runCompletable(favoritesStore.deleteAllFavorites())
        } else {
            runCompletable(searchHistoryStore.deleteSearches())
        }
    }

    fun openProfile() {
        sendCommand(ResetCommand)
    }

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    /**
     * Completion callback that ends the loading state.
     */
    private class ClearLoadingAction(
        private val viewModel: MyCarsViewModel
    ) : Action {
        override fun run() {
            viewModel.loadingState.value = false
        }
    }

    private class ClearErrorConsumer(
        private val viewModel: MyCarsViewModel
    ) : Consumer<Throwable?> {
        /**
         * Error callback: it ends loading, logs the throwable and shows a generic error toast.
         */
        override fun accept(throwable: Throwable?) {
            viewModel.loadingState.value = false
            viewModel.logger.error("Error while deleting searches or favorites", throwable)
            viewModel.sendCommand(
                ToastCommand(
                    viewModel.resourceProvider.getString(
                        R.string.msg_unknown_error
                    )
                )
            )
        }
    }
}
