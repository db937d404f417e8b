/*
 * Maps each polling tick to a new transaction lookup. The tick count is ignored, so every request
 * asks for the same transactionId.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.models.responses.onlinebuying.Transaction
import io.reactivex.Single
import io.reactivex.functions.Function

internal class TransactionFetcher(private val viewModel: FinancingViewModel4, private val transactionId: Int) : Function<Long, Single<Transaction>> {
    override fun apply(t: Long) = viewModel.purchaseFlowStore.getTransaction(transactionId)
}
