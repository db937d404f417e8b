/*
 * Turns an Order into display strings for the financing summary and forwards the order when the
 * user continues. bindOrder must run before onContinueClicked, because the order field is lateinit
 * and reading it earlier throws. The three amounts come from the order's deposit, and each one is
 * formatted the same way.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import androidx.lifecycle.LiveData
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowPayDepositScreen
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData

class FinancingViewModel(baseDependencies: BaseViewModel.Dependencies) :
    BaseViewModel(baseDependencies) {
    private lateinit var order: Order
    private val loadingState = BooleanValue(false)
    val loadingStateLiveData: LiveData<Boolean> = loadingState

    private val vehicleTitleMutable = StringLiveData()
    val vehicleTitle: LiveData<String> = vehicleTitleMutable

    private val subtotalMutable = StringLiveData()
    val subtotal: LiveData<String> = subtotalMutable

    private val taxMutable = StringLiveData()
    val tax: LiveData<String> = taxMutable

    private val totalMutable = StringLiveData()
    val total: LiveData<String> = totalMutable

    fun bindOrder(order: Order) {
        this.order = order
        // Missing parts become empty strings but the separating spaces stay. A vehicle with only
        // make "X" gives "X  ", and a null vehicle gives two spaces.
        this.vehicleTitleMutable.value =
            "${order.vehicle?.make ?: ""} ${order.vehicle?.model ?: ""} ${order.vehicle?.variant ?: ""}"
        // Two decimals in the default locale, so 1234.56 shows as "AED 1234.56". A null amount
        // shows as an empty string.
        this.subtotalMutable.value = order.deposit?.invoiceAmountSubtotal?.let { "AED %.2f".format(it) } ?: ""
        this.taxMutable.value = order.deposit?.invoiceAmountTax?.let { "AED %.2f".format(it) } ?: ""
        this.totalMutable.value = order.deposit?.invoiceAmountTotal?.let { "AED %.2f".format(it) } ?: ""
    }

    fun onContinueClicked() {
        // Throttled so that quick repeated taps do not send several navigation commands.
        performThrottledAction { sendCommand(ShowPayDepositScreen(order)) }
    }

}
