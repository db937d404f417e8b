/*
 * Holds the financing step's state as read-only LiveData. On each order change it formats the
 * prices as AED strings and maps the order's financing options to list items. A payment-method tap
 * leads to the loan form once the deposit invoice is paid, and to the confirmation dialog
 * otherwise. Confirming calls purchaseFlowStore, shows progress until the request ends, then sends
 * an order summary or an error toast.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowFinancingOrderSummary
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowLoanFormScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowOrdersScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepViewModel
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.ListLiveData
import co.norraren.seezr.presentation.utils.StringLiveData
import java.text.NumberFormat

class FinancingViewModel2(
        baseDependencies: BaseViewModel.Dependencies,
        private val numberFormat: NumberFormat,
        private val purchaseFlowStore: PurchaseFlowStore
) : StepViewModel(baseDependencies) {

    /**
     * Mutable value behind progressVisible; it also guards against starting a second confirm
     * request while one is running.
     */
    private val progressVisibility = BooleanValue(false)
    val progressVisible: LiveData<Boolean> = progressVisibility

    private val _price = StringLiveData()
    val price: LiveData<String> = _price
    private val _insurance = StringLiveData()
    val insurance: LiveData<String> = _insurance
    private val _registration = StringLiveData()
    val registration: LiveData<String> = _registration
    private val _tax = StringLiveData()
    val tax: LiveData<String> = _tax
    private val _total = StringLiveData()
    val total: LiveData<String> = _total
    private val _financingOptions = ListLiveData<PaymentMethodListItem>()
    val financingOptions: LiveData<List<PaymentMethodListItem>> = _financingOptions

    override fun onOrderChanged(order: Order) {
        val productCost = order.costStructure?.priceSelling
        // Insurance comes from the first insurance option with its VAT; registration's priceTotal
        // is the fee before tax, so the VAT still to add is the registration's.
        val vehicleInsucance = order.insurance?.options?.firstOrNull()?.priceTotal
        val registrationFees = order.registration?.priceTotal
        val vat = order.registration?.priceTax
        // Each line is set only when its amount exists, so a missing part keeps its earlier text;
        // with a grouping format, 85000 becomes "AED 85,000".
        productCost?.let { _price.value = "AED " + numberFormat.format(it) }
        vehicleInsucance?.let { _insurance.value = "+AED " + numberFormat.format(it) }
        registrationFees?.let { _registration.value = "+AED " + numberFormat.format(it) }
        vat?.let { _tax.value = "+AED " + numberFormat.format(it) }
        // The total needs all four parts; if any is null, _total keeps its previous value.
        // Example: 85000 + 3000 + 500 + 25 gives AED 88,525.
        if (productCost != null
                && vehicleInsucance != null
                && registrationFees != null
                && vat != null) {
            val totalAmount =
                    productCost + vehicleInsucance + registrationFees + vat
            _total.value = "AED " + numberFormat.format(totalAmount)
        }

        // Ids come from each key's hashCode; with no financing section or options the list value
        // becomes null.
        _financingOptions.value = order.financing?.financingOptions?.map {
            PaymentMethodListItem(it.key.hashCode(), it.nameEn, it.isEnabled)
        }
    }

    fun onPaymentMethodSelected(listItem: PaymentMethodListItem) {
        // The outcome depends only on the order's deposit state, not on which item was tapped; a
        // null state is unequal to "paid" and so leads to ShowOrdersScreen.
        performThrottledAction("PaymentMethod") {
            val orderState = order?.deposit?.invoicePaymentState
            val command =
                    if (orderState.equals("paid"))
                        ShowLoanFormScreen(order = order!!)
                    else
                        ShowOrdersScreen
            sendCommand(command)
        }
    }

    fun confirmFinancingOption() {
        performThrottledAction(action = ConfirmFinancingAction())
    }

    // Confirms the chosen financing option unless a request is already running.
    private inner class ConfirmFinancingAction : () -> Unit {

        override fun invoke() {
            // A true progress value means a request is still running, so repeated confirms are
            // ignored until doFinally resets it.
            if (progressVisible.value != true) {
                progressVisibility.value = true
                val orderId = order!!.id
                subscribeSingle(
                        purchaseFlowStore
                                .confirmFinancingOption(orderId)
                                .doFinally { progressVisibility.postValue(false) },
                        { order ->
                            sendCommand(ShowFinancingOrderSummary(order!!))
                        },
                        { _ ->
                            sendCommand(ToastCommand(getString(R.string.generic_error)))
                        }
                )
            }
        }
    }
}
