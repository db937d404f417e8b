/*
 * Starts online buying for one listing through UAE PASS. startWithListing searches the user's
 * orders: a match closes this screen and opens that order's flow, and no match sends
 * StartUaePassFlow. handleUaePassCode exchanges a code through the store and, for user type SOP2
 * or SOP3, sends a confirmation screen with the returned details. CreateOrderAction then sets
 * email and mobileNumber and calls submitOrder, which creates the order. startWithListing must
 * come first because listingId is lateinit.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.CloseScreenCommand
import co.norraren.seezr.presentation.base.OpenOnlineBuyingFlowScreen
import co.norraren.seezr.presentation.utils.BooleanValue
import retrofit2.HttpException

class UaePassPurchaseViewModel(
    dependencies: BaseViewModel.Dependencies,
    private val purchaseFlowStore: PurchaseFlowStore
) : BaseViewModel(dependencies) {

    /**
     * Internal so that DismissEventAction can send commands from outside this class; it only
     * forwards to sendCommand.
     */
    internal fun emitEvent(event: Command) {
        sendCommand(event)
    }

    private lateinit var listingId: String
    /**
     * Set by CreateOrderAction; while either field is null, submitOrder repeats the order lookup
     * instead of creating an order.
     */
    internal var email: String? = null
    internal var mobileNumber: String? = null

    private val loadingData = BooleanValue(false)
    val loading: LiveData<Boolean> = loadingData
    private val errorVisibleData = BooleanValue(false)
    val errorVisible: LiveData<Boolean> = errorVisibleData

    private fun findOrderForListing() {
        // Skips the call while a request is marked as loading; in this method only the error
        // callback clears the flag.
        if (loadingData.value == true) return
        loadingData.value = true
        errorVisibleData.value = false

        subscribeSingle(
            purchaseFlowStore.getOrders(),
            { orders ->
                val order = orders.firstOrNull { it.listingId == listingId }
                if (order != null) {
                    emitEvent(CloseScreenCommand)
                    emitEvent(OpenOnlineBuyingFlowScreen(order.id))
                } else {
                    emitEvent(StartUaePassFlow)
                }
            },
            {
                loadingData.postValue(false)
                errorVisibleData.value = true
            }
        )
    }

    fun startWithListing(listingId: String) {
        this.listingId = listingId
        findOrderForListing()
    }

    fun submitOrder() {
        val mobile = mobileNumber
        val mail = email
        // For example, a call from CreateOrderAction with both values set passes this check, while
        // a direct call with mobileNumber still null goes back to findOrderForListing.
        if (mobile == null || mail == null) {
            findOrderForListing()
            return
        }
        performThrottledAction {
            email = mail
            mobileNumber = mobile
            loadingData.value = true

            // doOnTerminate clears loading on success or error; on success this screen is closed
            // and the new order's flow is opened by its id.
            subscribeSingle(
                purchaseFlowStore.createOrder(listingId, mobile, mail)
                    .doOnTerminate { loadingData.postValue(false) },
                { order ->
                    emitEvent(CloseScreenCommand)
                    emitEvent(OpenOnlineBuyingFlowScreen(order.id))
                },
                {
                    errorVisibleData.value = true
                }
            )
        }
    }

    fun handleUaePassCode(code: String) {
        // loading is not set here but is cleared when the exchange ends. On failure, doOnError
        // runs first and sends the bad-request message for HTTP 400, and then the error callback
        // shows the error view.
        subscribeSingle(
            purchaseFlowStore.exchangeUaePassCode(code)
                .doOnTerminate { loadingData.postValue(false) }
                .doOnError {
                    // A bad request gets its own error message
                    if ((it as HttpException).code() == 400) {
                        emitEvent(ShowUAEPassAuthError(resourceProvider.getString(R.string.uaepass_bad_request_error)))
                    }
                },
            { response ->
                // Only these user types go on to the registration confirmation
                when (response.user_type) {
                    "SOP2", "SOP3" -> {
                        emitEvent(
                            ShowRegisterUserConfirmationScreen(
                                response.fullnameEn,
                                response.fullnameAr,
                                response.gender,
                                response.nationalityEn,
                                response.nationalityAr,
                                response.idn,
                                response.email,
                                response.mobile
                            )
                        )
                    }
                    else -> {
                        // Any other user type gets the invalid-user message and no confirmation
                        // screen.
                        val message = resourceProvider.getString(R.string.invalid_uaepass_user)
                        emitEvent(ShowUAEPassAuthError(message))
                    }
                }
            },
            {
                errorVisibleData.value = true
            }
        )
    }

    fun handleUaePassFailure(error: String?) {
        // access_denied and any other non-empty error each send a message, while null or empty
        // sends none; in all three cases loading is then cleared and the error view shown.
        when (error) {
            "access_denied" -> {
                val message = resourceProvider.getString(R.string.access_denied_uaepass_error)
                sendCommand(ShowUAEPassAuthError(message))
            }
            null, "" -> Unit
            else -> {
                val message = resourceProvider.getString(R.string.failed_uaepass_error)
                sendCommand(ShowUAEPassAuthError(message))
            }
        }
        loadingData.value = false
        errorVisibleData.value = true
    }
}

/**
 * Creates the order with the contact details confirmed in the UAE PASS user dialog.
 */
internal class CreateOrderAction(
    private val viewModel: UaePassPurchaseViewModel,
    private val email: String,
    private val mobileNumber: String
) : () -> Unit {
    /**
     * Setting both fields non-null before submitOrder makes it create the order with these values
     * instead of falling back to the lookup.
     */
    override fun invoke() {
        viewModel.email = email
        viewModel.mobileNumber = mobileNumber
        viewModel.submitOrder()
    }
}
