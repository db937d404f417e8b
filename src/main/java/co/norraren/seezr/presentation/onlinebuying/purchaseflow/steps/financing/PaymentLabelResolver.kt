/*
 * Maps a field name to the value of the first item with that name, or an empty string when none
 * matches.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.FormFieldListItem

class PaymentLabelResolver(private val items: List<FormFieldListItem>) : (String) -> String {

    override fun invoke(name: String): String {
        return items.firstOrNull { it.name == name }?.value ?: ""
    }
}
