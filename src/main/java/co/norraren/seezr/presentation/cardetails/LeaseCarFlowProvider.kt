/*
 * Starts the chain that may suggest a lease car for the current sale car. If the sale car was not
 * yet notified, it fetches a lease car that has images and downloads its first image. It then
 * marks the sale car as notified and issues the suggestion on the UI scheduler. Errors are
 * dropped.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.disposables.Disposable

internal class LeaseCarFlowProvider(val presenter: CarDetailsViewModel) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return presenter.repository.checkIfCarNotified(presenter.saleCar)
                .filter(InvertedBooleanPredicate)
                .flatMap(NotifiedCheckMapper(this))
                .filter(CarHasImagesPredicate)
                .flatMapSingle(LeaseCarImageDownloadMapper(this))
                .flatMap(SaveNotifiedCarMapper(this))
                .subscribeOn(presenter.ioScheduler)
                .observeOn(presenter.uiScheduler)
                .subscribe(LeaseCarImageConsumer(this), IgnoreErrorConsumer)
    }
}
