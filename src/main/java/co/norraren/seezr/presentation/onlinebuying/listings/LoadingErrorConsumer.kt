package co.norraren.seezr.presentation.onlinebuying.listings

import io.reactivex.functions.Consumer

/**
 * Called when the request fails and marks the favorite state as loaded
 */
internal class LoadingErrorConsumer<T>(
    private val parent: LoadingErrorParent
) : Consumer<Throwable> {
    /**
     * The error itself is not used; only the loaded flag is set.
     */
    override fun accept(e: Throwable?) {
        parent.viewModel.favoriteLoadedMutable.value = true
    }
}
