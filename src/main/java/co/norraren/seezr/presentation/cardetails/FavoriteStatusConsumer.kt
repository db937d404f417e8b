/*
 * Given the current set of favorite ids, marks the car as a favorite or not and gives the owner
 * the matching icon. It then enables the favorite control.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import io.reactivex.functions.Consumer

internal class FavoriteStatusConsumer(private val owner: CarDetailsViewModel, private val car: SaleCar) : Consumer<Set<String>> {
    override fun accept(favoritesIds: Set<String>) {
        car.isFavorite = favoritesIds.contains(car.id)
        owner.favoriteIconMutable.value = if (car.isFavorite) R.drawable.icon_favorite_added else R.drawable.icon_favorite_new

        owner.favoriteEnabledMutable.value = true
    }
}
