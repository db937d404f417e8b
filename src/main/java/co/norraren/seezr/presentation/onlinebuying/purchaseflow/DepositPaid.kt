package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

/**
 * Sent when the deposit is paid
 */
data class DepositPaid(val order: Order) : Command
