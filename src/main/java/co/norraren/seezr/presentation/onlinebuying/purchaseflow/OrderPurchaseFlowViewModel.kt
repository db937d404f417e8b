/*
 * Tracks one order through the purchase flow and exposes its current PurchaseStep. Orders reach
 * orderSubject from the PurchaseFlowStore fetch and from the publish, update and replace methods.
 * The subscription made in init runs each of them through stepForOrder and writes the result to
 * step, and stepForOrder may also send a screen Command for some states. loading and errorVisible
 * follow only the fetch, and loadOrderById must run before reloadOrder, because orderId is
 * lateinit and reading it unset throws.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import androidx.lifecycle.LiveData
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.subjects.BehaviorSubject

class OrderPurchaseFlowViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val purchaseFlowStore: PurchaseFlowStore
) : BaseViewModel(baseDependencies) {

    private lateinit var orderId: String
    private val loadingData = BooleanValue(false)
    val loading: LiveData<Boolean> = loadingData

    private val errorVisibleData = BooleanValue(false)
    val errorVisible: LiveData<Boolean> = errorVisibleData


    private val stepData = ValueLiveData<PurchaseStep>()
    val step: LiveData<PurchaseStep> = stepData

    /**
     * Created before the init block subscribes to it; as a BehaviorSubject it keeps the latest
     * order and replays it to any later subscriber.
     */
    private val orderSubject = BehaviorSubject.create<Order>()

    init {
        subscribeObservable(orderSubject) { order ->
            stepData.value = stepForOrder(order)
        }
    }

    // Maps the order's app state to a step; some states also open a screen
    private fun stepForOrder(order: Order): PurchaseStep {
        // A null appState, or a value not listed here, falls through to ConfirmationStep; delivery
        // maps to DepositStep and deposit to FinancingStep.
        order.appState?.let { state ->
            when (state) {
                "insurance_application" -> {
                    return InsuranceApplicationStep(order)
                }
                "financing" -> {
                    return FinancingStep(order)
                }
                "delivery" -> {
                    return DepositStep(order)
                }
                "deposit" -> {
                    val depositState = order.deposit
                    // A missing deposit makes this null, which is not not_paid, so such an order
                    // gets the loan form; only an explicit not_paid sends the summary.
                    if (depositState?.invoicePaymentState == "not_paid") {
                        sendCommand(ShowFinancingOrderSummary(order))
                    } else {
                        sendCommand(ShowLoanFormScreen(order))
                    }
                    return FinancingStep(order)
                }
                "loan_application" -> {
                    sendCommand(ShowLoanFormScreen(order))
                    return FinancingStep(order)
                }
                "summary" -> return SummaryStep(order)
                else -> Unit
            }
        }
        return ConfirmationStep(order)
    }

    private fun loadOrder() {
        // Drops the call while a fetch is in flight; doOnTerminate clears the flag on success or
        // error, through postValue, so the change is applied asynchronously.
        if (loading.value == true) return
        loadingData.value = true
        errorVisibleData.value = false

        subscribeSingle(
            purchaseFlowStore.getOrder(orderId)
                .doOnTerminate { loadingData.postValue(false) },
            { order ->
                orderSubject.onNext(order)
                errorVisibleData.value = false
            },
            {
                errorVisibleData.value = true
            }
        )
    }

    fun loadOrderById(orderId: String) {
        this.orderId = orderId
        loadOrder()
    }

    fun closeFlow() {
        sendCommand(CloseFlowScreen)
    }

    /**
     * Unlike publishOrderState, this also opens the loan form, once: the step opens it for an order
     * in loan_application or with a deposit not left unpaid, and this call for any other order.
     */
    fun publishOrderAndShowLoanForm(newOrder: Order) {
        orderSubject.onNext(newOrder)
        // Mirrors the loan-form cases of stepForOrder so the form opens once. For example, deposit
        // with invoice paid is already shown by the step, while summary is not, so this call sends
        // it.
        val loanFormShownByStep = newOrder.appState == "loan_application" ||
            (newOrder.appState == "deposit" && newOrder.deposit?.invoicePaymentState != "not_paid")
        if (!loanFormShownByStep) {
            sendCommand(ShowLoanFormScreen(newOrder))
        }
    }

    /**
     * Same effect as updateOrder and replaceOrder: the order skips the fetch and the loading flags
     * and goes straight to the step mapping.
     */
    fun publishOrderState(newOrder: Order) {
        orderSubject.onNext(newOrder)
    }

    fun updateOrder(newOrder: Order) {
        orderSubject.onNext(newOrder)
    }

    /**
     * Fetches again with the id stored by loadOrderById.
     */
    fun reloadOrder() {
        loadOrder()
    }

    fun replaceOrder(newOrder: Order) {
        orderSubject.onNext(newOrder)
    }
}
