/*
 * Combines the car items and the ad items into one list by delegating to the owner's mergeAds.
 */
package co.norraren.seezr.listings

import io.reactivex.functions.BiFunction

class ListsZipper(private val owner: CarListingViewModel2) :
    BiFunction<List<ListItem>, List<ListItem>, List<ListItem>> {

    override fun apply(cars: List<ListItem>, ads: List<ListItem>) =
        owner.mergeAds(cars, ads)
}
