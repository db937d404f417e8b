/*
 * Copies the name of each emitted SelectedCountry into the owning view model's countryNameSource.
 * It assigns value directly, which LiveData allows only on the main thread.
 */
package co.norraren.seezr.presentation.profile

import co.norraren.seezr.domain.interactor.common.SelectedCountry

import io.reactivex.functions.Consumer

internal class OperatingCountryConsumer(val subscription: OperatingCountryViewModel.CountrySubscription) : Consumer<SelectedCountry> {

    override fun accept(selectedCountry: SelectedCountry) {
        subscription.viewModel.countryNameSource.value = selectedCountry.name
    }
}
