/*
 * Holds the current Order for a purchase step in a BehaviorSubject. submitOrder pushes a value,
 * subclasses react in onOrderChanged, and the order getter reads the latest value, which is null
 * until the first submit.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

abstract class StepViewModel(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies) {
    private val orderSubject = BehaviorSubject.create<Order>()

    init {
        subscribeObservable(orderSubject, ::onOrderChanged)
    }

    protected open fun onOrderChanged(order:Order) {

    }

    protected val order: Order?
        get() = orderSubject.value

    fun submitOrder(order: Order) {
        orderSubject.onNext(order)
    }
}
