/*
 * Builds an AlertDialog around a custom layout that has an email field and its own accept and
 * cancel buttons. The accept button checks the text against Android's email address pattern. A
 * match is passed to the target fragment's Listener and the dialog closes. Otherwise the field
 * shows an error and the dialog stays open.
 */
package co.norraren.seezr.presentation.entry

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import kotlinx.android.synthetic.main.dialog_forgot_password.view.*

/**
 * Dialog that asks the user for an email address for resetting the password
 * and hands it to the target fragment's [Listener].
 */
class ForgotPasswordDialogFragment : DialogFragment() {

    companion object {}

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_forgot_password, null)

        view.positiveBTN.setOnClickListener {
            val email = view.forgotEmailET.text.toString()

            // The target fragment must implement Listener, or the cast throws. LoginFragment sets
            // itself as the target before showing this dialog.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                (targetFragment as Listener).onForgotPasswordEmailSubmitted(view.forgotEmailET.text.toString())
                this@ForgotPasswordDialogFragment.dismiss()
            } else view.forgotEmailET.error = getString(R.string.invalid_input)
        }

        view.negativeBTN.setOnClickListener {
            this@ForgotPasswordDialogFragment.dismiss()
        }

        return AlertDialog.Builder(context)
            .setView(view)
            .create()
    }

    interface Listener {

        fun onForgotPasswordEmailSubmitted(email: String)
    }
}
