/*
 * When the contact texts fail to load, it sends a toast command with the generic error string
 * through the view model.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.ToastCommand
import io.reactivex.functions.Consumer

internal class SalesContactErrorHandler<T>(private val outer: OnlineSalesContactTask) : Consumer<T> {
  override fun accept(c: T) {
    outer.viewModel.command(ToastCommand(outer.viewModel.getStringRes(R.string.generic_error)))
  }
}
