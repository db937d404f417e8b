/*
 * Holds the loan application form for a financing order. setOrder fills the form fields from the
 * order's financing data, and setAgreed records the agreement toggle. submitLoanForm validates the
 * form, builds a LoanFormRequestBody and sends it through purchaseFlowStore. The loading flag
 * stops a second submit while one is running, and results go to handlers in this package that
 * reach back through postEffect and getStringById.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import android.util.Base64

import androidx.lifecycle.LiveData

import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.domain.models.requests.LoanFormRequestBody
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ShowRequestFailedDialog
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.FormFieldListItem
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.toListItems
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.ListLiveData

import java.nio.charset.StandardCharsets

class FinancingViewModel3(baseDependencies: BaseViewModel.Dependencies,
                          private val purchaseFlowStore: PurchaseFlowStore
) : BaseViewModel(baseDependencies) {

    /**
     * Set by setOrder; submitLoanForm reads order.id, so setOrder must run before any submit.
     */
    internal lateinit var order: Order
    internal val mutableLoading = BooleanValue(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableFormFields = ListLiveData<FormFieldListItem>()
    val formFields: LiveData<List<FormFieldListItem>> = mutableFormFields
    private val mutableAgreed = BooleanValue(false)

    /**
     * Checks run in this order: request already loading, then agreement, then empty editable
     * fields. Each failure returns before loading is set true.
     */
    fun submitLoanForm() = performThrottledAction {
        if (loading.value == true) {
            return@performThrottledAction
        }
        if (mutableAgreed.value != true) {
            postEffect(ShowRequestFailedDialog(resourceProvider.getString(R.string.on_buying_agreement_error)))
            return@performThrottledAction
        }

        // The !! needs formFields filled by setOrder from an order with financing; otherwise it
        // throws.
        val formFields = formFields.value!!
        val getValue = PaymentLabelResolver(formFields)

        var allFieldsPresentOnForm = true
        // Every field is revisited so stale errors clear. An empty editable field gets the
        // fill-all-fields message and any other field gets an empty one; e.g. fields a (empty,
        // editable) and b (empty, read-only) flag only a.
        formFields.forEach {
            if (it.value.isEmpty() && it.isEditable) {
                it.errorMessage.value = resourceProvider.getString(R.string.fill_all_fields)
                allFieldsPresentOnForm = false
            } else {
                it.errorMessage.value = ""
            }
        }
        if (!allFieldsPresentOnForm) {
            mutableLoading.value = false
            return@performThrottledAction
        }

        // Set only after validation passes, so from here on the guard at the top ignores repeat
        // submits.
        mutableLoading.value = true

        // Document content, base64 encoded below
        val documentContent = getValue("document_1")

        // Home address formatted string
        val addressContent = getValue("home_address")

        // Employee type value formatted as request body api params
        val employmentType = getValue("employment_type")
                .replace("-", "_")
                .toLowerCase()

        // Monthly income in AED
        val monthlyIncome = getValue("monthly_income")?.toIntOrNull() ?: 0
        // Total credit card limit
        val cards = getValue("total_credit_card_limit")?.toIntOrNull() ?: 0
        // Monthly loan payments
        val loans = getValue("monthly_payment_loans")?.toIntOrNull() ?: 0

        // Amounts that are not plain integers become 0; e.g. "12,000" fails toIntOrNull and is
        // sent as 0. Employment type "Self-Employed" goes out as "self_employed". The document is
        // sent as Base64 of its UTF-8 bytes, which Base64.DEFAULT wraps with line breaks.
        val requestBody = LoanFormRequestBody(
                addressContent,
                employmentType,
                monthlyIncome,
                cards,
                loans,
                "AED", // Currency
                Base64.encodeToString(documentContent.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT))

        // doFinally runs DismissProgressAction once the Single succeeds, fails or is disposed.
        val single = purchaseFlowStore.sendLoanForm(order.id, requestBody)
                .doFinally(DismissProgressAction(this))
        // Success goes to InsuranceChoiceHandler and failure to InsuranceErrorHandler, each given
        // this view model.
        subscribeSingle(single, InsuranceChoiceHandler(this), InsuranceErrorHandler(this))

    }

    fun setOrder(order: Order) {
        this.order = order
        // Only an order with financing fills the form; otherwise the order is still stored but
        // formFields keep their previous value.
        order.financing?.let { order ->
            mutableFormFields.value = toListItems(order.loanFormFields)
        }
    }

    fun setAgreed(agreed: Boolean) {
        mutableAgreed.value = agreed
    }

    // For the handlers in this package, which can't reach the protected members
    internal fun postEffect(command: Command) = sendCommand(command)

    internal fun getStringById(stringId: Int) = getString(stringId)
}
