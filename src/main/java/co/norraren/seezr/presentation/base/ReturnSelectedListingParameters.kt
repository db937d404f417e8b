/*
 * Command wrapping nullable listing parameters; a null payload is permitted.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.requests.CarsListingParameters

data class ReturnSelectedListingParameters(
    val carsListingParameters: CarsListingParameters?
) : Command
