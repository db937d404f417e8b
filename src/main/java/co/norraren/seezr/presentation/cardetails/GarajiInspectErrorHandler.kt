/*
 * Handles a failed Garaji Inspect URL request. It logs the error through the view model's logger,
 * then emits a toast command with the generic error string.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand
import io.reactivex.functions.Consumer

internal class GarajiInspectErrorHandler<T>(private val outer: GarajiInspectTask): Consumer<T> {

  override fun accept(t: T) {
    // The item must be a Throwable, or the cast throws before anything is logged.
    outer.viewModel.loggerI.error("Error while emitting Garaji Inspect URL", t as Throwable)
    outer.viewModel.emitCommand(
        ToastCommand(
            outer.viewModel.resourceProviderI.getString(R.string.generic_error)
        )
    )
  }

}
