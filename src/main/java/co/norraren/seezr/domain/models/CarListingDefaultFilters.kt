/*
 * Bounds and step sizes for the price, year and mileage filters of car listings, plus the currency
 * they are in.
 */
package co.norraren.seezr.domain.models

interface CarListingDefaultFilters {
    val minPrice: Int
    val maxPrice: Int
    val priceSteps: Int
    val minYear: Int
    val maxYear: Int
    val minMileage: Int
    val maxMileage: Int
    val mileageSteps: Int
    val currency: String?
}
