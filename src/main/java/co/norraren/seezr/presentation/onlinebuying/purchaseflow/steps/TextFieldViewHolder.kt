/*
 * Binds one editable text form field. bind copies the item's hint, value, editability and input
 * type onto the views. A text watcher writes every edit back into the item's value. The watcher is
 * installed once in init, but it writes to whichever item was bound last, so it must not fire
 * before the first bind. Errors arrive through the item's errorMessage LiveData, which is observed
 * with this holder as the lifecycle owner.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import com.google.android.material.textfield.TextInputLayout

class TextFieldViewHolder(itemView: View) : FormFieldViewHolder<FormFieldListItem.Text>(itemView) {
    private val lifecycleObserver = MyObserver()
    private lateinit var formFieldListItem: FormFieldListItem.Text
    private val textInputLayout: TextInputLayout = itemView.findViewById(R.id.text_input_layout)
    private val editText: EditText = itemView.findViewById(R.id.edit_text)

    init {
        lifecycle.addObserver(lifecycleObserver)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Also fires for the setText in bind, so binding writes the item's own text back
                // into its value.
                formFieldListItem.value = editable?.toString() ?: ""
                // Typing any character clears a shown error. Deleting back to empty does not
                // restore it until errorMessage emits again.
                if (editable.toString().isNotEmpty())
                    textInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun bind(item: FormFieldListItem.Text) {
        this.formFieldListItem = item
        editText.isEnabled = item.isEditable
        textInputLayout.hint = item.hint
        editText.setText(item.value)
        // As an expression this when must cover every Text.InputType, so a new type will not
        // compile until it is mapped here.
        val inputType = when (item.inputType) {
            FormFieldListItem.Text.InputType.MONEY -> InputType.TYPE_CLASS_NUMBER
            FormFieldListItem.Text.InputType.DEFAULT -> InputType.TYPE_CLASS_TEXT
        }
        editText.inputType = inputType
        // Only show the error while the field is still blank
        item.errorMessage.observe(this, Observer { error ->
            if (editText.text.isBlank()) {
                textInputLayout.error = error
            }
        })
    }
}
