/*
 * Checks and submits the insurance form of a single order. loadOrder must run first, because it
 * sets the lateinit order and publishes the order's insurance form fields as list items.
 * submitForm marks each empty editable field with a mandatory error. When no field is empty, it
 * sends the chosen option's id and three field values through PurchaseFlowStore, with loading set
 * to true. On success it sends the returned order, with the chosen option carried over, and then
 * the no-op screen command; on failure it sends a generic toast.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.domain.models.requests.InsuranceFormRequestBody
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.CloseScreenCommand
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.SetSuccessfulOrderResult
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowNoOpScreen
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.FormFieldListItem
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.toListItems
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.ListLiveData

class InsuranceFormViewModel(baseDependencies: BaseViewModel.Dependencies, private val purchaseFlowStore: PurchaseFlowStore) :
        BaseViewModel(baseDependencies) {
    /**
     * Set by loadOrder; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var order: Order

    /**
     * Exposed read-only as loading; it is true while a request is in flight.
     */
    private val loadingState = BooleanValue(false)
    val loading: LiveData<Boolean> = loadingState

    private val formFieldsMutable = ListLiveData<FormFieldListItem>()
    val formFields: LiveData<List<FormFieldListItem>> = formFieldsMutable

    fun submitForm() {
        performThrottledAction {
            // A submit made while a request is still running is ignored.
            if (loading.value == true) return@performThrottledAction
            var ok = true
            val currentFormFields = formFields.value!!
            // Reads a value by field name from the snapshot above, giving an empty string when no
            // field has that name.
            val formFieldValues = { name: String -> currentFormFields.find { it.name == name }?.value ?: "" }
            // Every field is checked, not just the first that fails, so all errors show at once; a
            // field that passes has any earlier error cleared, and a field that cannot be edited
            // never gets one.
            currentFormFields.forEach {
                if (it.value.isEmpty() && it.isEditable) {
                    it.errorMessage.value = resourceProvider.getString(R.string.field_mandatory)
                    ok = false
                } else {
                    it.errorMessage.value = ""
                }
            }

            if (ok) {
                loadingState.value = true
                // The option is looked up in the order's insurance options using the order's
                // insuranceOptionChosen.
                val insuranceOptionChosen = order.insurance?.options?.get(
                        order.insuranceOptionChosen
                )
                // Form names map to request names: residence_location is sent as location, and
                // ncd_document is always sent empty.
                val requestBody = InsuranceFormRequestBody(
                        insurance_option_id = insuranceOptionChosen!!.id,
                        driving_license_country_of_issue = formFieldValues("driving_license_country_of_issue"),
                        location = formFieldValues("residence_location"),
                        ncd_status = formFieldValues("ncd_status"),
                        ncd_document = ""
                )
                // doFinally clears loading after either success or error; postValue can be called
                // from any thread.
                subscribeSingle(purchaseFlowStore.sendInsuranceForm(order.id, requestBody)
                        .doFinally { loadingState.postValue(false) },
                        {
                            // The returned order is copied with the locally chosen option, so the
                            // caller sees the same choice; the result is set before the dialog
                            // command is sent.
                            sendCommand(SetSuccessfulOrderResult(it.copy(insuranceOptionChosen = order.insuranceOptionChosen)))
                            sendCommand(ShowNoOpScreen)
                        }, {
                            sendCommand(ToastCommand(getString(R.string.generic_exception)))
                        })
            } else {
                loadingState.value = false
            }
        }
    }

    fun loadOrder(order: Order) {
        this.order = order
        // If the order has no insurance, the field list is left as it was.
        order.insurance?.let {
            formFieldsMutable.value = toListItems(it.formFields)
        }
    }

    fun closeScreen() {
        // Sent through the same throttling as submitForm.
        performThrottledAction {
            sendCommand(CloseScreenCommand)
        }
    }
}
