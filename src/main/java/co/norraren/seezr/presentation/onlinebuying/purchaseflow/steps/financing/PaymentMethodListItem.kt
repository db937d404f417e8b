/*
 * Row data for one payment method, shown and toggled by PaymentMethodAdapter.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

data class PaymentMethodListItem(val id: Int, val text: String, val isEnabled: Boolean)  {
}
