/*
 * Sealed step base pairing an Order with an integer step number.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order

sealed class PurchaseStep(val order: Order, val step: Int)
