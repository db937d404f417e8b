/*
 * Reached only after the notified check returned false. Asks the presenter, on the IO scheduler,
 * for a lease car matching the sale car; the Maybe may complete with no car.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class NotifiedCheckMapper(private val owner: LeaseCarFlowProvider) : Function<Boolean, Maybe<LeaseCar>> {
    override fun apply(it: Boolean): Maybe<LeaseCar> {
        return owner.presenter.getLeaseCarForNotification(owner.presenter.saleCar).subscribeOn(owner.presenter.ioScheduler)
    }
}
