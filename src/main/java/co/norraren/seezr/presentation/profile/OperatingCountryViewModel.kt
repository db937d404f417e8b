/*
 * Exposes the name of the selected operating country as read-only LiveData. Construction registers
 * a CountrySubscription, which subscribes to the store's selectedCountry stream.
 * OperatingCountryConsumer writes each emission into countryNameSource.
 */
package co.norraren.seezr.presentation.profile

import androidx.lifecycle.LiveData

import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.utils.StringLiveData

import io.reactivex.disposables.Disposable

class OperatingCountryViewModel constructor(
    baseDependencies: BaseViewModel.Dependencies,
    operatingCountryStore: OperatingCountryStore
) : BaseViewModel(baseDependencies) {
    val countryName: LiveData<String>
    internal val countryNameSource: StringLiveData

    init {

        countryNameSource = StringLiveData()
        countryName = countryNameSource

        // This comes after countryNameSource is assigned, because the consumer writes into it once
        // the factory is invoked.
        addSubscription(CountrySubscription(this, operatingCountryStore))
    }

    class CountrySubscription(val viewModel: OperatingCountryViewModel, private val operatingCountryStore: OperatingCountryStore) : (() -> Disposable) {

        override fun invoke(): Disposable {
            // No scheduler is set, so emissions arrive on whatever thread the store uses.
            return operatingCountryStore.selectedCountry.subscribe(OperatingCountryConsumer(this))
        }
    }
}
