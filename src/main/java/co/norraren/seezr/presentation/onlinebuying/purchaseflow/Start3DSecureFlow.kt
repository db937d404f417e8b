/*
 * Command wrapping a PayCheckoutResponse so that a command handler can act on it.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.domain.models.responses.onlinebuying.PayCheckoutResponse
import co.norraren.seezr.presentation.base.Command

data class Start3DSecureFlow(val response: PayCheckoutResponse) : Command
