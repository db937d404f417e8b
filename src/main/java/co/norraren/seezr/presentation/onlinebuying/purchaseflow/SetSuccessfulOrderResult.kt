/*
 * Command carrying an Order, with data-class equality and copy based on it.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

data class SetSuccessfulOrderResult(val order: Order) : Command
