/*
 * An immutable snapshot of the chosen country, stored in preferences and emitted by the store.
 */
package co.norraren.seezr.domain.interactor.common

data class SelectedCountry(val currency: String? = null,
                           val name: String = "",
                           val countryCode: String,
                           val flagUri: String = "")
