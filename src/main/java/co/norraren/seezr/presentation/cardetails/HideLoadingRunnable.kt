/*
 * Rx Action that OnlineSalesContactTask runs through doFinally. It resets isTestDriveShownFlag to
 * false.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Action

internal class HideLoadingRunnable(private val outer: OnlineSalesContactTask) : Action {

  override fun run() {
    outer.viewModel.isTestDriveShownFlag = false
  }
}
