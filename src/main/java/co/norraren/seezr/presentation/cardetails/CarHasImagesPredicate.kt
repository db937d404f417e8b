/*
 * Lets a LeaseCar through a stream only when its imageUris list is neither null nor empty.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import io.reactivex.functions.Predicate

internal object CarHasImagesPredicate : Predicate<LeaseCar> {
    override fun test(car: LeaseCar): Boolean {
        val imageUris = car.imageUris
        return !imageUris.isNullOrEmpty()
    }
}
