package co.norraren.seezr.listings

import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import io.reactivex.functions.Function

/**
 * Marks each car as favourite and as contacted from the id sets combined by buildCarsStream.
 */
class CarsMapFunction<T : CarListing<T>>(private val owner: CarListingViewModel2<T>) :
    Function<CarListingViewModel2.CarsToMap<T>, List<ListingCarListingListItem<T>>> {

    override fun apply(carsToMap: CarListingViewModel2.CarsToMap<T>): List<ListingCarListingListItem<T>> =
        carsToMap.cars.onEach {
            it.listing.isFavorite = it.id in carsToMap.favoriteCarsIds
            it.listing.contactedSeller = it.id in carsToMap.contactedCarsIds
        }
}
