/*
 * Turns any Rx error, null included, into the view model's request-failed dialog, ignoring the
 * Throwable.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val viewModel: FinancingViewModel4) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        viewModel.showRequestFailedDialog()
    }

}
