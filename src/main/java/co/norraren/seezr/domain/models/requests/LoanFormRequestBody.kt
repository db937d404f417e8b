/*
 * Immutable loan form value whose income, card limit and loan payment amounts are whole Ints, with
 * the currency kept as a separate String.
 */
package co.norraren.seezr.domain.models.requests

data class LoanFormRequestBody(
    val location: String,
    val employmentType: String,
    val monthlyIncome: Int,
    val totalCreditCardLimit: Int,
    val monthlyPaymentLoans: Int,
    val currency: String,
    val document_1: String
)
