/*
 * Turns the current purchase Order into display strings for the registration step and sends the
 * registration request. onOrderChanged fills one LiveData per on-screen field, formatting prices
 * with the injected NumberFormat and falling back to empty or literal text where parts of the
 * order are missing. applyForRegistration hands an ApplyRegistrationTask to
 * performThrottledAction. The task sets busyFlag, calls PurchaseFlowStore.applyRegistration with
 * the order id, and passes the result to separate callback classes. Those callbacks reach back
 * through the task's viewModel property to clear busyFlag, emit CompleteStep with the returned
 * Order, or show an error toast.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration

import androidx.lifecycle.LiveData

import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.StepViewModel
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class RegistrationViewModel (
    baseDependencies: BaseViewModel.Dependencies,
    private val numberFormat: NumberFormat,
    private val purchaseFlowStore: PurchaseFlowStore
) : StepViewModel(baseDependencies) {

    private val imageUrlSource = StringLiveData()
    fun getImageUrl(): LiveData<String> = imageUrlSource

    private val makeSource = StringLiveData()
    fun getMake(): LiveData<String> = makeSource

    private val modelSource = StringLiveData("")
    fun getModel(): LiveData<String> = modelSource

    private val variantSource = StringLiveData("")
    fun getVariant(): LiveData<String> = variantSource

    private val yearSource = StringLiveData("")
    fun getYear(): LiveData<String> = yearSource

    private val mileageSource = StringLiveData("")
    fun getMileage(): LiveData<String> = mileageSource

    private val exteriorColorSource = StringLiveData("")
    fun getExteriorColor(): LiveData<String> = exteriorColorSource

    private val priceSellingSource = StringLiveData("")
    fun getPriceSelling(): LiveData<String> = priceSellingSource

    private val depositSource = StringLiveData("")
    fun getDeposit(): LiveData<String> = depositSource

    private val insuranceSource = StringLiveData("")
    fun getInsurance(): LiveData<String> = insuranceSource

    private val priceSubtotalSource = StringLiveData("")
    fun getPriceSubtotal(): LiveData<String> = priceSubtotalSource

    private val monthlyPriceSource = StringLiveData("")
    fun getMonthlyPrice(): LiveData<String> = monthlyPriceSource

    private val monthlyEstimatedSource = StringLiveData("")
    fun getMonthlyEstimated(): LiveData<String> = monthlyEstimatedSource

    /**
     * Internal so that HideLoadingCallback can reset it. It is set with value when a request
     * starts and cleared with postValue from doFinally, which may run off the main thread.
     */
    internal val busyFlag = BooleanValue(false)
    fun getLoading(): LiveData<Boolean> = busyFlag

    private val registrationStatusSource = StringLiveData()
    fun getRegistrationStatus(): LiveData<String> = registrationStatusSource

    private val deliveryTypeSource = StringLiveData("")
    fun getDeliveryType(): LiveData<String> = deliveryTypeSource

    private val deliveryTimeSource = StringLiveData("")
    fun getDeliveryTime(): LiveData<String> = deliveryTimeSource

    private val addressSource = StringLiveData("")
    fun getAddress(): LiveData<String> = addressSource

    private val taxSource = StringLiveData()
    fun getTax(): LiveData<String> = taxSource

    private val totalSource = StringLiveData()
    fun getTotal(): LiveData<String> = totalSource

    override fun onOrderChanged(order: Order) {
        // Only the first listing image is shown; an empty imageUrls gives null.
        imageUrlSource.value = order.listing?.imageUrls?.firstOrNull()
        makeSource.value = order.vehicle?.make
        modelSource.value = order.vehicle?.model
        variantSource.value = order.vehicle?.variant ?: ""
        // toString on a nullable value gives the text "null" when vehicle or year is missing, not
        // an empty string. The mileage line below behaves the same way.
        yearSource.value = order.vehicle?.year.toString()
        mileageSource.value = order.vehicle?.mileage.toString()
        exteriorColorSource.value = order.vehicle?.exteriorColor
        priceSellingSource.value = order.costStructure?.priceSelling?.let { numberFormat.format(it) } ?: ""
        depositSource.value = order.deposit?.amountTotal?.let { numberFormat.format(it) } ?: ""
        // Shows the name of the insurance option picked by insuranceOptionChosen, or empty text
        // when insurance, its options or the picked entry is null.
        insuranceSource.value = order.insurance?.options?.get(order.insuranceOptionChosen)?.name ?: ""
        // For example, a duration of 36 shows "36 Months". A missing costStructure shows "null
        // Months".
        monthlyPriceSource.value = "${order.costStructure?.priceMonthlyDuration} Months"
        monthlyEstimatedSource.value = "${order.costStructure?.priceMonthlyEstimated}"
        // Holds the raw tax text, which is replaced by the prefixed form below when registration
        // is present. Without a registration it shows "null".
        taxSource.value = "${order.registration?.priceTax}"
        order.registration?.let {
            priceSubtotalSource.value = "+ AED${it.priceSubtotal}"
            registrationStatusSource.value = "TBD"
            taxSource.value = "+ AED${it.priceTax}"
            // The total shown adds priceTax to priceTotal, while the subtotal and tax lines carry
            // a leading "+ ".
            totalSource.value = "AED${it.priceTotal + it.priceTax}"
        }
        // Underscores become spaces and only the first letter is capitalised, e.g. "showroom_pickup"
        // shows "Showroom pickup".
        deliveryTypeSource.value = order.delivery?.type?.replace("_", " ")?.capitalize()
        // Converts the 24-hour slot start into a 12-hour display time
        deliveryTimeSource.value = order.delivery?.timeSlots?.firstOrNull()?.deliveryFrom?.let {
            // The slot start must match "HH:mm:ss", otherwise parse throws a ParseException. For
            // example, "14:30:00" is shown as "02:30 PM", with the AM/PM marker depending on the
            // default locale.
            val timeParsed = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(it)
            SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(timeParsed)
        }
        // Only the "showroom_pickup" type uses the showroom address. Any other type, or a missing
        // delivery, falls back to address, which may be null.
        if (order.delivery?.type == "showroom_pickup")
        addressSource.value = order.delivery?.showroomAddress
        else addressSource.value = order.delivery?.address
    }

    /**
     * Lets the registration callbacks, which are separate classes, send commands and read
     * strings through this view model.
     */
    internal fun emitEvent(event: Command) = sendCommand(event)

    /**
     * Exposes getString to the error callback, which builds its toast text from a string resource.
     */
    internal fun getStringValue(stringId: Int) = getString(stringId)

    fun applyForRegistration() {
        // The work is wrapped in ApplyRegistrationTask so that the callback classes can reach this
        // view model through the task.
        performThrottledAction(action = ApplyRegistrationTask())
    }

    internal inner class ApplyRegistrationTask: () -> Unit {
        // Gives the registration callbacks access to the enclosing view model
        val viewModel: RegistrationViewModel
            get() = this@RegistrationViewModel

        override fun invoke() {
            // Rejects a second request while one is still running, because busyFlag stays true
            // until doFinally clears it.
            if (getLoading().value == true)
                return
            // With no current order the task does nothing and busyFlag stays false.
            val order = order ?: return
            // Set before subscribing so that a repeated tap arriving during the request is turned
            // away by the check above.
            busyFlag.value = true
            val routine = purchaseFlowStore
                .applyRegistration(order.id)
                .doFinally(HideLoadingCallback(this))
            // Passes the success handler, which emits CompleteStep, and the error handler, which
            // shows the unknown-error toast.
            subscribeSingle(routine, OrderAppliedHandler(this), RegistrationErrorHandler(this))
        }
    }
}
