/*
 * Passes an Order only when its deposit exists and invoicePaymentState equals "paid" exactly; a
 * null deposit fails.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.interactor.onlinebuying.Order

import io.reactivex.functions.Predicate

internal object PaidDepositPredicate : Predicate<Order> {

    override fun test(t: Order): Boolean {
        return t.deposit?.invoicePaymentState == "paid"
    }

}
