/*
 * Declares the data operations of the online purchase flow, and each one emits a single result or
 * an error. The order-specific steps take an order id and emit the updated Order, covering
 * financing, loan and insurance forms, registration and delivery. Other calls exchange a sign-in
 * code, list orders, obtain a card token, pay at checkout and look up a transaction.
 */
package co.norraren.seezr.domain.interactor.onlinebuying

import co.norraren.seezr.domain.models.requests.DeliveryRequestBody
import co.norraren.seezr.domain.models.requests.InsuranceFormRequestBody
import co.norraren.seezr.domain.models.requests.LoanFormRequestBody
import co.norraren.seezr.domain.models.requests.PayCheckoutRequestBody
import co.norraren.seezr.domain.models.responses.onlinebuying.DebugCardToken
import co.norraren.seezr.domain.models.responses.onlinebuying.PayCheckoutResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.RegisterUaePassUserResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.Transaction
import io.reactivex.Single

interface PurchaseFlowStore {
    fun exchangeUaePassCode(uaePassCode: String): Single<RegisterUaePassUserResponse>
    fun getOrders(): Single<List<Order>>
    /**
     * mobileNumber and email default to null, so callers may pass only listingId.
     */
    fun createOrder(listingId: String, mobileNumber: String? = null, email: String? = null): Single<Order>
    fun getOrder(orderId: String): Single<Order>
    fun confirmFinancingOption(orderId: String): Single<Order>
    fun sendLoanForm(orderId: String, form: LoanFormRequestBody): Single<Order>
    fun sendInsuranceForm(orderId: String, form: InsuranceFormRequestBody): Single<Order>
    fun applyRegistration(orderId: String): Single<Order>
    fun applyDelivery(orderId: String, form: DeliveryRequestBody): Single<Order>
    fun getDebugCheckoutCardToken(): Single<DebugCardToken>
    fun payCheckout(payCheckoutRequestBody: PayCheckoutRequestBody): Single<PayCheckoutResponse>
    /**
     * Transactions are identified by an Int, while orders use String ids.
     */
    fun getTransaction (transactionId: Int): Single<Transaction>
}
