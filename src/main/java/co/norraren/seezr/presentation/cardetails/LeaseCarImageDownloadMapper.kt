/*
 * Downloads the first image of a lease car and emits it paired with that car.
 */
package co.norraren.seezr.presentation.cardetails

import android.graphics.Bitmap
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import io.reactivex.Single
import io.reactivex.functions.Function

internal class LeaseCarImageDownloadMapper(private val owner: LeaseCarFlowProvider) : Function<LeaseCar, Single<Pair<LeaseCar, Bitmap>>> {
    override fun apply(leaseCar: LeaseCar): Single<Pair<LeaseCar, Bitmap>> {
        // The !! relies on CarHasImagesPredicate running earlier in the chain, which passes only
        // cars with a non-empty image list.
        return owner.presenter.repository.downloadImage(leaseCar.imageUris!!.first()).map(CarBitmapPairMapper(leaseCar))
    }
}
