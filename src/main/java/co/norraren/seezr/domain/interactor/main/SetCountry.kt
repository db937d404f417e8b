/*
 * Switches the stored operating country to the one whose code matches the given code, ignoring
 * case. It waits until the store's active-country list is non-empty, then compares against the
 * currently selected country. A country is stored and returned only when the code differs from the
 * current selection and appears in the active list. Otherwise nothing is stored and the result
 * holds null.
 */
package co.norraren.seezr.domain.interactor.main

import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.domain.interactor.common.SelectedCountry
import co.norraren.seezr.domain.models.responses.OperatingCountry
import io.reactivex.Single
import java.util.Locale

class SetCountry (
    private val operatingCountryStore: OperatingCountryStore
        ) {

    operator fun invoke(countryCode: String): Single<SetCountryResult> {
        // firstOrError takes the first non-empty list. The Single fails only if the stream
        // completes before any non-empty list arrives.
        return operatingCountryStore.getActiveCountries()
            .filter{it.isNotEmpty()}
            .firstOrError()
            .flatMap {
                var newSelectedCountry : OperatingCountry? = null
                val selectedCountry : SelectedCountry? = operatingCountryStore.takeSelectedCountry()

                if (selectedCountry?.countryCode?.lowercase(Locale.getDefault()) != countryCode.lowercase(Locale.getDefault())) {
                    newSelectedCountry = it.firstOrNull { it.countryCode.lowercase(Locale.getDefault()) == countryCode.lowercase(Locale.getDefault()) }
                    if (newSelectedCountry != null) {
                        operatingCountryStore.setOperatingCountry(newSelectedCountry)
                    }
                }

                val result = SetCountryResult(newSelectedCountry)
                return@flatMap Single.just(result)
            }
    }
}
