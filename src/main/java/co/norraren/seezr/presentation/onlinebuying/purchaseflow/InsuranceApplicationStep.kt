package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order

/**
 * Step returned while the order's app state is "insurance_application" (step 1).
 */
class InsuranceApplicationStep(order: Order) : PurchaseStep(order, 1)
