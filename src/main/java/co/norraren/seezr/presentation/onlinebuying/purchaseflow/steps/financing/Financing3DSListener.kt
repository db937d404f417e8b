/*
 * Receives the card form's 3-D Secure result for one PayCheckoutResponse: success polls that
 * response's transaction, and an error shows its message.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.domain.models.responses.onlinebuying.PayCheckoutResponse

import com.checkout.android_sdk.PaymentForm

class Financing3DSListener internal constructor(private val fragment: FinancingFragment2,
                                                private val response: PayCheckoutResponse
) : PaymentForm.On3DSFinished {

    /**
     * The token passed in is unused; the response's transactionId picks what to poll.
     */
    override fun onSuccess(token: String) {
        fragment.viewModel.startTransactionPolling(response.transactionId)
    }

    override fun onError(errorMessage: String) {
        fragment.viewModel.showError(errorMessage)
    }

}
