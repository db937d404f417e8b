/*
 * Command that carries an Order; as a data class, its equality follows that order.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.Command

data class OpenInsuranceFormScreen(
    val order: Order
) : Command
