/*
 * A Command carrying one Order; as a data class, equality compares that order.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

data class ShowPayDepositScreen(val order: Order) : Command
