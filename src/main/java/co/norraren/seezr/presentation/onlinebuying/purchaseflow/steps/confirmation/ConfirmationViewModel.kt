/*
 * Confirmation step view model whose one action, confirmOrder, throttles taps and sends
 * ReturnOrderScreen with the loaded order. With no order loaded it does nothing.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ReturnOrderScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepViewModel

class ConfirmationViewModel(
        baseDependencies: BaseViewModel.Dependencies
) : StepViewModel(baseDependencies) {

    fun confirmOrder() {
        performThrottledAction {
            order?.let {
                sendCommand(ReturnOrderScreen(it))
            }
        }
    }
}
