/*
 * A command carrying a new Order value for a command handler.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

data class CompleteStep(val newOrder: Order) : Command
