/*
 * Rx Action that sets the progress task's view model progressLiveData to true.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Action

internal class ClearProgressRunnable(private val outer: ProgressTask): Action {
  override fun run() {
    outer.viewModel.progressLiveData.value = true
  }
}
