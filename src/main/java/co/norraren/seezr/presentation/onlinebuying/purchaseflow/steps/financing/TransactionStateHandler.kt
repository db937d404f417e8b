/*
 * Handles each polled transaction: "authorized" or "done" starts order polling, "error" shows the
 * failure dialog, and any other state is ignored so polling goes on.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.models.responses.onlinebuying.Transaction
import io.reactivex.functions.Consumer

internal class TransactionStateHandler(private val viewModel: FinancingViewModel4) : Consumer<Transaction> {
    override fun accept(t: Transaction) {
        when (t.state) {
            "authorized", "done" -> {
                viewModel.pollTransactionState()
            }
            "error" -> {
                viewModel.showRequestFailedDialog()
            }
        }
    }
}
