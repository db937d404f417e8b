package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.interactor.onlinebuying.Order

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Each tick value is ignored. Every tick fetches the order again by the view model's current order
 * id.
 */
internal class OrderRefresher(private val submitAction: SubmitAction) : Function<Long, Single<Order>> {

    override fun apply(t: Long): Single<Order> {
        return submitAction.viewModel.purchaseFlowStore.getOrder(submitAction.viewModel.order.id)
    }

}
