/*
 * Shows a dialog for changing the password, with fields for the current and new password and
 * buttons wired in the layout. Text watchers turn each field's visibility toggle back on once it
 * has text. The submit listener checks that both fields are non-empty and then hands the raw
 * strings to the host context, which must implement Listener. If a check fails, it flags only the
 * empty fields. The dialog closes only on a valid submit or on cancel.
 */
package co.norraren.seezr.presentation.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import kotlinx.android.synthetic.main.dialog_change_password.view.*

class ChangePasswordDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_change_password, null)

        // The submit listener turns this toggle off when it flags the field, so the first
        // character typed turns it back on. Clearing the field later does not turn it off again.
        view.currentPasswordET.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(textValue: CharSequence, start: Int, before: Int, count: Int) {
                if(textValue.isNotEmpty()) view.currentPasswordTIL.isPasswordVisibilityToggleEnabled = true
            }
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(sequence: Editable?) { }
        })

        view.newPasswordET.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(textValue: CharSequence, start: Int, before: Int, count: Int) {
                if(textValue.isNotEmpty()) view.newPasswordTIL.isPasswordVisibilityToggleEnabled = true
            }
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(sequence: Editable?) { }
        })

        view.positiveBTN.setOnClickListener(PasswordSubmitListener(view, this))

        view.negativeBTN.setOnClickListener{
            dismiss()
        }

        // The inflated layout supplies its own buttons, so the builder is given only the view and
        // no positive or negative buttons.
        return AlertDialog.Builder(context)
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //interface to communicate the entered passwords
    interface Listener{
        /**
         * This is called only when both fields are non-empty, with their text untrimmed.
         */
        fun onPasswordChanged(currentPass: String, newPass: String)
    }

    // It holds the inflated dialog view rather than using the clicked view, because it has to read
    // both fields.
    private class PasswordSubmitListener(private val view : View,
                                         private val fragment : ChangePasswordDialogFragment) : View.OnClickListener{
        override fun onClick(view: View?) {
            if(this.view.currentPasswordET.text.isNotEmpty() && this.view.newPasswordET.text.isNotEmpty()){
                (this.view.context as Listener).onPasswordChanged(
                    this.view.currentPasswordET.text.toString(),
                    this.view.newPasswordET.text.toString()
                )
                fragment.dismiss()
            }
            else {
                // Only empty fields get an error. For example, if the current password is filled
                // and the new one is empty, only the new field is marked. If both are empty, both
                // are marked.
                when {
                    this.view.currentPasswordET.text.isNotEmpty() -> {
                        this.view.newPasswordTIL.isPasswordVisibilityToggleEnabled = false
                        this.view.newPasswordET.error = fragment.getString(R.string.invalid_password)
                    }
                    this.view.newPasswordET.text.isNotEmpty() -> {
                        this.view.currentPasswordTIL.isPasswordVisibilityToggleEnabled = false
                        this.view.currentPasswordET.error = fragment.getString(R.string.invalid_password)
                    }
                    else -> {
                        this.view.currentPasswordTIL.isPasswordVisibilityToggleEnabled = false
                        this.view.currentPasswordET.error = fragment.getString(R.string.invalid_password)
                        this.view.newPasswordTIL.isPasswordVisibilityToggleEnabled = false
                        this.view.newPasswordET.error = fragment.getString(R.string.invalid_password)
                    }
                }
            }
        }
    }
}
