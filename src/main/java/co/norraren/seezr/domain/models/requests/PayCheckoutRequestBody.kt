/*
 * Immutable card payment request pairing a Long amount with a currency and an invoice id.
 */
package co.norraren.seezr.domain.models.requests

data class PayCheckoutRequestBody(
    val cardToken: String,
    val amount: Long,
    val currency: String,
    val invoiceId: Int,
    val customerCountryCode: String
)
