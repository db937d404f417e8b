/*
 * Records the current sale car as notified on the IO scheduler, then re-emits the lease car and
 * image pair unchanged. The suggestion therefore follows only a completed save, and a failed save
 * ends the stream before any suggestion is shown.
 */
package co.norraren.seezr.presentation.cardetails

import android.graphics.Bitmap
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import io.reactivex.Single
import io.reactivex.functions.Function

internal class SaveNotifiedCarMapper(private val owner: LeaseCarFlowProvider) : Function<Pair<LeaseCar, Bitmap>, Single<Pair<LeaseCar, Bitmap>>> {
    override fun apply(leaseCarAndImage: Pair<LeaseCar, Bitmap>): Single<Pair<LeaseCar, Bitmap>> {
        return owner.presenter.repository.addToNotifiedCars(owner.presenter.saleCar)
                .subscribeOn(owner.presenter.ioScheduler)
                .andThen(Single.just(leaseCarAndImage))
    }
}
