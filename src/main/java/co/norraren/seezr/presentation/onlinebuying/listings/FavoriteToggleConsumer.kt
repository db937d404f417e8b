package co.norraren.seezr.presentation.onlinebuying.listings

import io.reactivex.functions.Consumer

/**
 * Marks the car as favorite if its id is in the favorites set and updates the favorite icon
 */
internal class FavoriteToggleConsumer(
    private val parent: FavoriteToggleParent
) : Consumer<Set<Any?>> {
    override fun accept(set: Set<Any?>) {
        // The car is updated in place; the set must hold values equal to car ids.
        parent.car.run { isFavorite = set.contains(id) }
        // The icon is chosen from the flag just set.
        parent.viewModel.favoriteIconMutable.value =
            if (parent.car.isFavorite) 2131230837 else 2131230841
        parent.viewModel.favoriteLoadedMutable.value = true
    }
}
