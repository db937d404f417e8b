/*
 * Drives the financing payment step: payCheckout submits the deposit payment for the stored order
 * and then sends either a 3-D Secure command or a return-to-order command. Two polling chains tick
 * every 2 seconds. startTransactionPolling fetches the transaction through TransactionFetcher
 * until TerminalStateFilter matches, and TransactionStateHandler then starts pollTransactionState
 * on success states or shows the failure dialog on error. The helper classes receive this view
 * model and call back into its internal members. setOrder must run before payCheckout or
 * openOrderSummary, because order is lateinit.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.domain.models.requests.PayCheckoutRequestBody
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ShowRequestFailedDialog
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.DepositPaid
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ReturnOrderScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.Start3DSecureFlow
import co.norraren.seezr.presentation.utils.BooleanValue
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class FinancingViewModel4(baseDependencies: BaseViewModel.Dependencies, internal val purchaseFlowStore: PurchaseFlowStore) : BaseViewModel(baseDependencies) {
    /**
     * Reading this before setOrder has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var order: Order
    /**
     * The mutable state stays private and is exposed read-only as LiveData; loading also keeps
     * payCheckout from running twice at once.
     */
    private val loadingState = BooleanValue(false)
    val loading: LiveData<Boolean> = loadingState
    private val pollingState = BooleanValue(false)
    val polling: LiveData<Boolean> = pollingState

    internal fun pollTransactionState() {
        addSubscription {
            // The first interval tick fires after 2 s, not at once. switchMapSingle drops an
            // unfinished refresh when the next tick arrives, and takeUntil passes the matching
            // item on before completing.
            Observable.interval(2000, TimeUnit.MILLISECONDS)
                    .switchMapSingle(OrderRefresher(this))
                    .takeUntil(PaidDepositPredicate)
                    .subscribe(OrderConsumer(this), ErrorConsumer(this))
        }
    }

    fun startTransactionPolling(transactionId : Int) {
        pollingState.value = true
        loadingState.value = true
        addSubscription {
            Observable.interval(2000, TimeUnit.MILLISECONDS)
                    .switchMapSingle(TransactionFetcher(this, transactionId))
                    .takeUntil(TerminalStateFilter)
                    .subscribe(TransactionStateHandler(this), PollingFailureHandler(this))
        }
    }

    // Shows the generic "request failed" dialog
    internal fun showRequestFailedDialog() {
        sendCommand(ShowRequestFailedDialog(resourceProvider.getString(R.string.err_request_failed)))
    }

    fun showError(errorMessage: String) {
        sendCommand(ShowRequestFailedDialog(errorMessage))
    }

    fun openOrderSummary(){
        sendCommand(DepositPaid(order))
    }

    fun setOrder(order: Order) {
        this.order = order
    }

    // For OrderConsumer, which can't reach the protected sendCommand
    internal fun postEffect(command: Command) = sendCommand(command)

    fun payCheckout(token : String) {
        // Stops a double submission: a second call while a payment is in flight returns without
        // sending anything.
        if(loading.value == true) {
            return
        }

        loadingState.value = true

        // The total is converted to Long for the request, and doFinally clears loading after
        // success, error or disposal.
        subscribeSingle(purchaseFlowStore.payCheckout(PayCheckoutRequestBody(
                token, order.deposit!!.amountTotal.toLong(), order.currency!!, order.deposit!!.invoiceId!!,
                operatingCountryStore.takeSelectedCountry()?.countryCode.toString()
        )).doFinally { loadingState.postValue(false) },
                {
                    // A non-empty redirectUrl sends the 3-D Secure flow; otherwise the user goes
                    // back to the order screen.
                    if(it.redirectUrl.isNotEmpty()) {
                        sendCommand(Start3DSecureFlow(it))
                    } else {
                        sendCommand(ReturnOrderScreen(order))
                    }
                },
                {
                    loadingState.postValue(false)
                    showRequestFailedDialog()
                })
    }
}
