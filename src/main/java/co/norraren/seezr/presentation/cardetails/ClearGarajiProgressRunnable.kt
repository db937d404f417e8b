/*
 * Rx Action that sets the Garaji task's view model garajiProgressLiveData to true.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Action

internal class ClearGarajiProgressRunnable(private val outer: GarajiInspectTask): Action {
  override fun run() {
    outer.viewModel.garajiProgressLiveData.value = true
  }
}
