/*
 * Consumes a label string. It sets the use-case card LiveData to true, then publishes the string
 * to the WhatsApp label LiveData.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Consumer

internal class LoadingStateHandler<T>(private val outer: CarDetailsInnerTask) : Consumer<T> {

  override fun accept(labelDescription: T) {
    with(outer.viewModel) {
      useCaseCardLiveData.value = true
      whatsAppLabelLiveData.value = labelDescription as String
    }
  }
}
