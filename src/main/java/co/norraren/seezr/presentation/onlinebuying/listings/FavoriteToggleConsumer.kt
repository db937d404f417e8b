package co.norraren.seezr.presentation.onlinebuying.listings

import co.norraren.seezr.R
import io.reactivex.functions.Consumer

/**
 * Marks the car as favorite if its id is in the favorites set and updates the favorite icon
 */
internal class FavoriteToggleConsumer(
    private val parent: ListingDetailViewModel
) : Consumer<Set<Any?>> {
    override fun accept(set: Set<Any?>) {
        // The car is updated in place; the set must hold values equal to car ids.
        parent.saleCar.run { isFavorite = set.contains(id) }
        // The icon is chosen from the flag just set.
        parent.favoriteIconMutable.value =
            if (parent.saleCar.isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
        parent.favoriteMutable.value = true
    }
}
