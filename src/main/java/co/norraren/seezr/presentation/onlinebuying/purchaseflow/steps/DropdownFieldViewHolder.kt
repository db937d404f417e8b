/*
 * Shows a choice field as a text field that can't be typed into. Tapping it opens a dialog listing
 * the option labels; the picked option's key is written to the item's value and its label to the
 * text. bind must run before the first tap, because the click listener reads the item and options
 * that bind sets.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import co.norraren.seezr.R
import com.google.android.material.textfield.TextInputLayout

internal class DropdownFieldViewHolder(itemView: View) :
    FormFieldViewHolder<FormFieldListItem.Dropdown>(itemView) {

    private lateinit var item: FormFieldListItem.Dropdown
    private val textInputLayout: TextInputLayout = itemView.findViewById(R.id.text_input_layout)
    private val editText: EditText = itemView.findViewById(R.id.edit_text)

    // Pairs of (option key, displayed option value)
    private var options: List<Pair<String, String>> = emptyList()

    init {
        // Without this a touch would focus the field instead of firing the click that opens the
        // dialog.
        editText.isFocusableInTouchMode = false
        editText.setOnClickListener {
            val builder = AlertDialog.Builder(itemView.context)
            builder.setItems(options.map { (_, value) -> value }.toTypedArray()) { _, idx ->
                item.value = options.get(idx).first
                editText.setText(options.get(idx).second)
            }.show()
        }
    }

    override fun bind(item: FormFieldListItem.Dropdown) {
        this.item = item
        textInputLayout.hint = item.hint
        // zip pairs keys and labels by index and stops at the shorter list, so extra entries on
        // either side are dropped.
        options = item.optionKeys.zip(item.optionValues)
        // A value that matches no key, such as the empty start value, shows an empty field.
        editText.setText(options.firstOrNull { it.first == item.value }?.second ?: "")
    }

}
