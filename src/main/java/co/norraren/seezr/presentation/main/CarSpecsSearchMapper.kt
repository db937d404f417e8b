/*
 * Builds create-search parameters from car specs plus the year, price and mileage bounds read from
 * the deep link given at construction.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.DeepLink
import co.norraren.seezr.search.CreateSearchParams
import io.reactivex.functions.Function

class CarSpecsSearchMapper(private val deepLink: DeepLink) :
    Function<CarSpecs, CreateSearchParams> {

    override fun apply(p1: CarSpecs): CreateSearchParams {
        // A bound that is absent from the link is passed on as the lookup's null result.
        val yearMax = deepLink["year_max"]
        val yearMin = deepLink["year_min"]
        val maxPrice = deepLink["price_max"]
        val minPrice = deepLink["price_min"]
        val mileageTo = deepLink["mileage_max"]
        val mileageFrom = deepLink["mileage_min"]
        // Arguments go in as mileage, year, then price, each low before high, and this order must
        // match CreateSearchParams.
        return CreateSearchParams(
            p1, mileageFrom, mileageTo,
            yearMin, yearMax,
            minPrice, maxPrice
        )
    }

}
