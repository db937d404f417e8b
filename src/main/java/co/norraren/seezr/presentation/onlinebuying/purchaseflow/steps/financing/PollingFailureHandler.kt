/*
 * Error callback of the transaction polling chain: any throwable ends polling and shows the
 * generic request-failed dialog.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import io.reactivex.functions.Consumer

internal class PollingFailureHandler(private val viewModel: FinancingViewModel4) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        viewModel.showRequestFailedDialog()
    }
}
