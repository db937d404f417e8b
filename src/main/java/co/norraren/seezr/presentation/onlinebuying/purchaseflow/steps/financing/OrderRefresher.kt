/*
 * Rx function that ignores its Long input and fetches a fresh copy of viewModel.order by id on
 * each call; the order must already be set.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.interactor.onlinebuying.Order

import io.reactivex.Single
import io.reactivex.functions.Function

internal class OrderRefresher(private val viewModel: FinancingViewModel4) : Function<Long, Single<Order>> {

    override fun apply(t: Long): Single<Order> {
        return viewModel.purchaseFlowStore.getOrder(viewModel.order.id)
    }

}
