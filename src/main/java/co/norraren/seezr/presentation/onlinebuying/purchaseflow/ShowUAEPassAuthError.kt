/*
 * Command whose message InitiateOnlineBuyingFlowActivity shows in a dialog.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.presentation.base.Command

data class ShowUAEPassAuthError(val message: String) : Command
