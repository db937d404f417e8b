/*
 * Logs any throwable from the search stream through the holder view model's logger and does
 * nothing else.
 */
package co.norraren.seezr.presentation.carvaluation

import io.reactivex.functions.Consumer

internal class SearchErrorConsumer(private val holder: SearchAction) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        holder.viewModel.logger.error("Error while adding search", throwable)
    }

}
