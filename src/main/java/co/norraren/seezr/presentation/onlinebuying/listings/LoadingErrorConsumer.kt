package co.norraren.seezr.presentation.onlinebuying.listings

import io.reactivex.functions.Consumer

/**
 * Called when the request fails and marks the favorite state as loaded
 */
internal class LoadingErrorConsumer(
    private val parent: ListingDetailViewModel
) : Consumer<Throwable> {
    /**
     * The error itself is not used; only the loaded flag is set.
     */
    override fun accept(e: Throwable?) {
        parent.favoriteMutable.value = true
    }
}
