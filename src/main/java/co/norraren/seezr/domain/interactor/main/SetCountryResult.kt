/*
 * Holds the country SetCountry just stored, or null if it changed nothing.
 */
package co.norraren.seezr.domain.interactor.main

import co.norraren.seezr.domain.models.responses.OperatingCountry

data class SetCountryResult(
    val newCountry: OperatingCountry?
)
