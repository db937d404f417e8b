/*
 * Pairs an OperatingCountry with whether its row is highlighted.
 */
package co.norraren.seezr.country

import co.norraren.seezr.domain.models.responses.OperatingCountry

data class CountryListItem(val operatingCountry: OperatingCountry, val highlighted: Boolean)
