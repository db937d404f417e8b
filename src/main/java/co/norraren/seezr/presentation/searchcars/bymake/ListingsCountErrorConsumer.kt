/*
 * Handles a failed listings count request by logging it and dispatching a toast with the generic
 * error message, the same way FiltersErrorConsumer handles a filters failure, apart from the log
 * text.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand
import io.reactivex.functions.Consumer

internal class ListingsCountErrorConsumer(private val subscriber: ListingsCountSubscriber) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    val viewModel = subscriber.viewModel
    val logger = viewModel.getLogger()
    logger.error("Error while getting listings count", e)
    viewModel.dispatch(ToastCommand(viewModel.getResourceProvider().getString(R.string.default_error_message)))
  }
}
