/*
 * Error consumer that sets the progress task's view model progressLiveData to true.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Consumer

internal class ProgressErrorHandler<T>(private val outer: ProgressTask): Consumer<T> {
  override fun accept(c: T) {
    outer.viewModel.progressLiveData.value = true
  }
}
