/*
 * Rx success consumer that ignores the received Order and posts ShowEmptyScreen, which the
 * fragment answers with the complete-financing dialog.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowEmptyScreen

import io.reactivex.functions.Consumer

internal class OrderConsumer(private val viewModel: FinancingViewModel4) : Consumer<Order> {

    override fun accept(order: Order) {
        viewModel.postEffect(ShowEmptyScreen)
    }

}
