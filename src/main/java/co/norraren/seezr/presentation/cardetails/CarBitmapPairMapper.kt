/*
 * Pairs a downloaded Bitmap with the LeaseCar given at construction, so the car travels with its
 * image through later steps of the stream.
 */
package co.norraren.seezr.presentation.cardetails

import android.graphics.Bitmap
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import io.reactivex.functions.Function

internal class CarBitmapPairMapper(private val car: LeaseCar) : Function<Bitmap, Pair<LeaseCar, Bitmap>> {
    override fun apply(it: Bitmap): Pair<LeaseCar, Bitmap> {
        return Pair(car, it)
    }
}
