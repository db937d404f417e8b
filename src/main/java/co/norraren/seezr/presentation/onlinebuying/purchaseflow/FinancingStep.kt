package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order

/**
 * Show the financing step (step 0)
 */
class FinancingStep(order: Order) : PurchaseStep(order, 0)
