/*
 * Command with an Order, sent when a deposit-state order's invoice is not_paid.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

data class ShowFinancingOrderSummary(val order: Order) : Command
