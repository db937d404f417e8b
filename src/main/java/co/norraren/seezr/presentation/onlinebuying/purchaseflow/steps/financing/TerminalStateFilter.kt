/*
 * Stops transaction polling once state is "done", "authorized" or "error"; takeUntil still passes
 * that matching transaction downstream.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.models.responses.onlinebuying.Transaction
import io.reactivex.functions.Predicate

internal object TerminalStateFilter : Predicate<Transaction> {
    override fun test(t: Transaction) = t.state == "done" || t.state == "authorized" || t.state == "error"
}
