/*
 * Command carrying one OperatingCountry; two instances are equal when their countries are equal.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.responses.OperatingCountry

data class ReturnSelectedCountry(
    val country: OperatingCountry
) : Command
