package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order

/**
 * Show the confirmation step (step 4)
 */
class ConfirmationStep(order: Order) : PurchaseStep(order, 4)
