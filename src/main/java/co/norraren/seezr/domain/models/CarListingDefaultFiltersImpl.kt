/*
 * Supplies filter defaults from integer resources. The year ceiling comes from the time provider,
 * and the price settings come from the currency of the selected operating country.
 */
package co.norraren.seezr.domain.models

import co.norraren.seezr.R
import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.presentation.utils.ResourceProvider

class CarListingDefaultFiltersImpl(
    private val resourcesProvider: ResourceProvider,
    private val operatingCountryStore: OperatingCountryStore,
    private val timeProvider: TimeProvider
) : CarListingDefaultFilters {
    /**
     * These are read once at construction and stay fixed for the life of the instance; maxYear,
     * for example, keeps the year in which the object was built.
     */
    override val minYear: Int = resourcesProvider.getInt(R.integer.filter_min_year)
    override val maxYear: Int = timeProvider.currentYear()
    override val minMileage: Int = resourcesProvider.getInt(R.integer.filter_min_mileage)
    override val maxMileage: Int = resourcesProvider.getInt(R.integer.filter_max_mileage)
    override val mileageSteps: Int = resourcesProvider.getInt(R.integer.filter_mileage_step)
    override val minPrice: Int = resourcesProvider.getInt(R.integer.filter_min_price)

    /**
     * Recomputed on each access, so currency, maxPrice and priceSteps follow a change of selected
     * country; with no country selected it is null.
     */
    override val currency: String?
        get() = operatingCountryStore.takeSelectedCountry()?.currency
    /**
     * KWD gets its own price ceiling and step; any other currency, including null, falls to the
     * shared resources.
     */
    override val maxPrice: Int
        get() = when (currency) {
            "KWD" -> resourcesProvider.getInt(R.integer.filter_max_price_kwd)
            else -> resourcesProvider.getInt(R.integer.filter_max_price)
        }
    override val priceSteps: Int
        get() = when (currency) {
            "KWD" -> resourcesProvider.getInt(R.integer.filter_price_step_kwd)
            else -> resourcesProvider.getInt(R.integer.filter_price_step)
        }
}
