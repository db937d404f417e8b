/*
 * Command with an Order, sent for loan_application orders and for deposit orders whose invoice is
 * not not_paid.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

data class ShowLoanFormScreen(val order: Order) : Command
