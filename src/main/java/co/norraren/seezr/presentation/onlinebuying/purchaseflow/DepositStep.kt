package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order

/**
 * Show the deposit step (step 2)
 */
class DepositStep(order: Order) : PurchaseStep(order, 2)
