/*
 * Callable action that, when invoked, sends CloseScreenCommand through the view model's emitEvent.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.presentation.base.CloseScreenCommand

internal class DismissEventAction(
    private val viewModel: UaePassPurchaseViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.emitEvent(CloseScreenCommand)
    }
}
