/*
 * Backs the delivery step: the screen switches between showroom pickup and home delivery, edits
 * the address and sets an hour and minute, and submitDelivery turns that state into a
 * DeliveryRequestBody sent through PurchaseFlowStore. The two select methods keep the pickup and
 * home-delivery flags opposite and reset the address on each switch. Checks run in a fixed order:
 * no time chosen, a time outside 08:00 to 21:00 today, then an empty home address. Each failure
 * shows a dialog and stops before any request. On success, the returned order completes the step.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.domain.models.requests.DeliveryRequestBody
import co.norraren.seezr.domain.models.requests.DeliveryTimeSlot
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ShowRequestFailedDialog
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.CompleteStep
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowProgressScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepViewModel
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import java.util.Calendar

class DeliveryStepViewModel(
        baseDependencies: BaseViewModel.Dependencies,
        private val purchaseFlowStore: PurchaseFlowStore,
) : StepViewModel(baseDependencies) {

    /**
     * True while applyDelivery is in flight, which makes submitDelivery ignore further taps.
     */
    private val mutableLoading = BooleanValue(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutablePickupSelected = BooleanValue(true)
    val pickupSelected: LiveData<Boolean> = mutablePickupSelected

    private val mutableHomeDeliverySelected = BooleanValue(false)
    val homeDeliverySelected: LiveData<Boolean> = mutableHomeDeliverySelected

    private val mutableAddress = StringLiveData()
    val address: LiveData<String> = mutableAddress

    private val selectedTime = ValueLiveData<Int>()

    /**
     * Needed because hour and minute default to 0, so without this flag midnight could not be told
     * apart from no choice.
     */
    private var hasSelectedTime = false

    private var hour: Int = 0
    private var minute: Int = 0

    val timeLabel: MutableLiveData<String> = MediatorLiveData<String>().apply {
        addSource(selectedTime) { i ->
            value = i?.toString() ?: getString(R.string.delivery_time_none_selected_error_message)
        }
        selectedTime.value = null
    }

    /**
     * Fills the field with the showroom address to match the default pickup selection.
     */
    override fun onOrderChanged(order: Order) {
        mutableAddress.value = order.delivery?.showroomAddress
    }

    fun submitDelivery() {
        performThrottledAction {
            // This second guard works alongside throttling, so a request already in flight blocks
            // another one.
            if (loading.value == true) {
                return@performThrottledAction
            }

            val order = order ?: return@performThrottledAction

            if (!hasSelectedTime) {
                sendCommand(
                        ShowRequestFailedDialog(
                                resourceProvider.getString(R.string.delivery_time_error_message)
                        )
                )
                return@performThrottledAction
            }

            // Each calendar keeps today's date and only has its hour and minute replaced, so the
            // slot is always for the current day.
            val fromCalendar = Calendar.getInstance()
            fromCalendar.set(Calendar.HOUR_OF_DAY, hour)
            fromCalendar.set(Calendar.MINUTE, minute)

            val minCalendar = Calendar.getInstance()
            minCalendar.set(Calendar.HOUR_OF_DAY, 8)
            minCalendar.set(Calendar.MINUTE, 0)
            val maxCalendar = Calendar.getInstance()
            maxCalendar.set(Calendar.HOUR_OF_DAY, 21)
            maxCalendar.set(Calendar.MINUTE, 0)

            val toCalendar = Calendar.getInstance()
            toCalendar.set(Calendar.HOUR_OF_DAY, hour)
            toCalendar.set(Calendar.MINUTE, minute)

            // Tests the start time before the hour is added. For example, setTime(20, 30) passes
            // and gives 20:30 to 21:30, while setTime(21, 30) or setTime(7, 45) is rejected.
            if (toCalendar.timeInMillis !in minCalendar.timeInMillis..maxCalendar.timeInMillis) {
                sendCommand(
                        ShowRequestFailedDialog(
                                resourceProvider.getString(R.string.delivery_time_allowed_error_message)
                        )
                )
                return@performThrottledAction
            }

            // The delivery slot lasts one hour from the selected time
            toCalendar.add(Calendar.HOUR, 1)

            // Pickup sends order.delivery.address, though the field shown for pickup holds
            // showroomAddress. Home delivery sends whatever the user typed.
            val (deliveryType, address) = if (pickupSelected.value == true) {
                "showroom_pickup" to order.delivery?.address
            } else {
                "home_delivery" to mutableAddress.value
            }

            // selectHomeDelivery clears the address to an empty string, so this catches a
            // home-delivery choice whose address was never typed.
            if (deliveryType == "home_delivery" && address!!.isEmpty()) {

                sendCommand(
                        ShowRequestFailedDialog(
                                resourceProvider.getString(R.string.home_delivery_requires_address_error_message)
                        )
                )
                return@performThrottledAction
            }

            val deliveryTimeSlots = listOf(
                    DeliveryTimeSlot(
                            from = AppUtils.formatTime(fromCalendar.time),
                            to = AppUtils.formatTime(toCalendar.time)
                    )
            )

            val body = DeliveryRequestBody(deliveryType, address, deliveryTimeSlots)
            // Set before subscribing. doFinally clears it with postValue whether the call succeeds
            // or fails.
            mutableLoading.value = true
            // The returned order's insuranceOptionChosen is replaced with the current order's
            // value before CompleteStep is sent. A failure shows only a toast.
            subscribeSingle(
                    purchaseFlowStore.applyDelivery(order.id, body)
                            .doFinally { mutableLoading.postValue(false) },
                            { nextOrder ->
                                sendCommand(
                                        CompleteStep(
                                                nextOrder.copy(insuranceOptionChosen = order.insuranceOptionChosen)
                                        )
                                )
                            },
                            { sendCommand(ToastCommand(getString(R.string.operation_failed_message))) }
                    )
        }
    }

    fun goBack() {
        performThrottledAction { sendCommand(ShowProgressScreen) }
    }

    /**
     * Clears the address so the user has to type one for delivery.
     */
    fun selectHomeDelivery() {
        mutablePickupSelected.value = false
        mutableHomeDeliverySelected.value = true
        mutableAddress.value = ""
    }

    fun selectShowroomPickup() {
        mutablePickupSelected.value = true
        mutableHomeDeliverySelected.value = false
        // Restores the showroom address, which is null when the order has no delivery data.
        mutableAddress.value = order?.delivery?.showroomAddress
    }

    fun setAddress(address: String) {
        mutableAddress.value = address
    }

    /**
     * Only stores the time, and nothing is checked until submitDelivery.
     */
    fun setTime(hour: Int, minute: Int) {
        hasSelectedTime = true
        this.hour = hour
        this.minute = minute
    }
}
