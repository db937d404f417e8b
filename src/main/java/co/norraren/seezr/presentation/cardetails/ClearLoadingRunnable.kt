/*
 * Rx Action that sets the task's view model loadingLiveData to false.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Action

internal class ClearLoadingRunnable(private val outer: CesarRequestTask): Action {
  override fun run() {
    outer.viewModel.loadingLiveData.value = false
  }
}
