package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order

/**
 * Show the summary step (step 3)
 */
class SummaryStep(order: Order) : PurchaseStep(order, 3)
