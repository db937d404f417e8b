/*
 * Shows an alert dialog with a text field for a whole-number down payment, taking its start value
 * and its allowed range from the "InitialValue", "MinValue" and "MaxValue" arguments. The views
 * from the layout are looked up, and all wiring is done, in the show listener. On each edit the
 * text is checked against the range, which enables or disables OK and sets or clears the error
 * text. Pressing OK reports the parsed value to the host context, cast to Listener.
 */
package co.norraren.seezr.presentation.loan

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import java.text.NumberFormat

class DownPaymentDialogFragment : DialogFragment() {

    interface Listener {
        fun onValueSelected(value: Int)
    }

    private val numberFormat: NumberFormat by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument or key counts as 0, so without arguments the only valid input is 0.
        val minValue = arguments?.getInt("MinValue", 0) ?: 0
        val maxValue = arguments?.getInt("MaxValue", 0) ?: 0
        val initialValue = arguments?.getInt("InitialValue", 0) ?: 0
        return AlertDialog.Builder(context, R.style.AlertDialogCustom)
            .setTitle(R.string.down_payment_dialog_title)
            .setView(R.layout.down_payment_slider_layout)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create().apply {
                setOnShowListener {
                    val inputLayout = findViewById<TextInputLayout>(R.id.textInputLayout)
                    val inputText = findViewById<EditText>(R.id.editText)
                    // The text is set before the watcher is attached, so the start value is not
                    // checked and OK keeps its default enabled state until the first edit.
                    inputText.setText(initialValue.toString())
                    inputText.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(editable: Editable?) {
                        }

                        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                        }

                        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                            // Empty or non-numeric text becomes -1, which fails the check when
                            // minValue is 0 or more. For example, with min 1000 and max 5000,
                            // "abc" gives -1 (invalid) and "3000" is valid.
                            val input = charSequence.toString().toIntOrNull() ?: -1
                            val valid = minValue <= input && maxValue >= input
                            getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = valid
                            inputLayout.setError(
                                if (valid) null
                                else getString(
                                    R.string.down_payment_invalid,
                                    numberFormat.format(minValue),
                                    numberFormat.format(maxValue)
                                )
                            )
                        }
                    })
                    // Setting the handler here lets it read inputText. Unparseable text is sent as
                    // 0, and a host that does not implement Listener makes the cast throw
                    // ClassCastException.
                    setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok)) { _, _ ->
                        (this@DownPaymentDialogFragment.context as Listener).onValueSelected(
                            inputText.text.toString().toIntOrNull() ?: 0
                        )
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
