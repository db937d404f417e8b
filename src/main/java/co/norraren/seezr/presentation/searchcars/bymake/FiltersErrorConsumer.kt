/*
 * Handles a failed filters fetch by logging the error through the subscriber's view model and
 * dispatching a toast with the generic error message from its resource provider.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand
import io.reactivex.functions.Consumer

internal class FiltersErrorConsumer(private val subscriber: FiltersSubscriber) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    val viewModel = subscriber.viewModel
    val logger = viewModel.getLogger()
    logger.error("Error while fetching filters", e)
    viewModel.dispatch(ToastCommand(viewModel.getResourceProvider().getString(R.string.default_error_message)))
  }
}
