/*
 * Command carrying an Order; toString prints it as ReturnOrder(order=…) instead of the class name.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

data class ReturnOrderScreen(val order: Order) : Command {
    override fun toString(): String = "ReturnOrder(order=$order)"
}
