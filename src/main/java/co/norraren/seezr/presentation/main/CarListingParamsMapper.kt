/*
 * Turns a sale car fetched for a deep link into a command that opens search results. The car's
 * filter fields are copied into listing parameters and tagged with the request id given at
 * construction.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.OpenSearchResultsScreenForDeepLink
import io.reactivex.functions.Function

class CarListingParamsMapper(private val requestId: String) :
    Function<SaleCar, OpenSearchResultsScreenForDeepLink> {

    override fun apply(p1: SaleCar): OpenSearchResultsScreenForDeepLink {
        // The arguments are positional, so their order must match the CarsListingParameters
        // constructor. deal_category goes in as its value, or null when the car has none.
        val parameters = CarsListingParameters(
            p1.makeId, p1.modelId,
            p1.submodelId,
            p1.price_min,
            p1.price_max,
            p1.mileage_min,
            p1.mileage_max,
            p1.year_min,
            p1.year_max,
            p1.body_types,
            p1.exterior_colors,
            p1.condition,
            p1.fuel_types,
            p1.regional_specs,
            p1.transmissions,
            p1.deal_category?.value
        )
        return OpenSearchResultsScreenForDeepLink(
            requestId,
            parameters
        )
    }

}
