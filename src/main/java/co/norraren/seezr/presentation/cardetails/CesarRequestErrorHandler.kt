/*
 * Rx consumer that ignores the error itself and sets the owning task's view model errorLiveData to
 * true.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Consumer

internal class CesarRequestErrorHandler<T>(private val outer: CesarRequestTask): Consumer<T> {
  override fun accept(c: T) {
    outer.viewModel.errorLiveData.value = true
  }
}
