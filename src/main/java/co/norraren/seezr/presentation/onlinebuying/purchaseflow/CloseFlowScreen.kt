/*
 * Data-free Command that OrderPurchaseFlowViewModel.closeFlow sends through sendCommand.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.presentation.base.Command

object CloseFlowScreen : Command
