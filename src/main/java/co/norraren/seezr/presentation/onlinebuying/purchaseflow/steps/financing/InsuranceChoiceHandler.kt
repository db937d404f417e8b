/*
 * Callback that takes an order and posts ReturnOrderScreen with a copy of it whose
 * insuranceOptionChosen comes from the view model's current order.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ReturnOrderScreen

class InsuranceChoiceHandler(private val viewModel: FinancingViewModel3) : (Order) -> Unit {

    override fun invoke(order: Order) {
        viewModel.postEffect(
                ReturnOrderScreen(order.copy(
                        insuranceOptionChosen = viewModel.order
                                .insuranceOptionChosen))
        )
    }
}
