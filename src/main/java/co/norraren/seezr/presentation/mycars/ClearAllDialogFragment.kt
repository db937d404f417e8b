/*
 * Shows a two-button confirmation dialog whose text comes from the "DialogMessage" argument, built
 * by inflating a custom layout into an AlertDialog. Each button gets a ButtonClickListener that
 * carries a fixed index. Index 0 calls onConfirm on the target fragment, which must implement
 * Listener, and both buttons then dismiss the dialog. The caller must set the argument and the
 * target fragment before showing it.
 */
package co.norraren.seezr.presentation.mycars

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class ClearAllDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument throws as soon as the dialog is created, so the message has to be put
        // in arguments under this exact key before show.
        val message = arguments?.getString("DialogMessage")
            ?: throw IllegalArgumentException(
                "${ClearAllDialogFragment::class.java.name} must have " +
                    "message argument set."
            )

        // There is no parent here because AlertDialog supplies the container through setView.
        val alertView: View = LayoutInflater.from(context)
            .inflate(R.layout.fragment_dialog_reset_filter, null)
        alertView.findViewById<TextView>(R.id.dialogMessageTV).text = message

        val positiveButton = alertView.findViewById<Button>(R.id.positiveBTN)
        // Index 0 marks the confirming button; onClick tests this index rather than the view id.
        positiveButton.setOnClickListener(ButtonClickListener(0, this, message))

        val negativeButton = alertView.findViewById<Button>(R.id.negativeBTN)
        negativeButton.setOnClickListener(ButtonClickListener(1, this, message))

        return AlertDialog.Builder(context)
            .setView(alertView)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the fragment set as this dialog's target; onConfirm runs only for the
     * positive button.
     */
    interface Listener {
        fun onConfirm()
    }

    private class ButtonClickListener(
        private val selectedIndex: Int,
        private val dialog: ClearAllDialogFragment,
        private val message: String
    ) : View.OnClickListener {
        /**
         * Precondition: targetFragment must be non-null and implement Listener, or the cast throws
         * before dismiss is reached.
         */
        override fun onClick(v: View) {
            if (selectedIndex == 0) {
                (dialog.targetFragment as ClearAllDialogFragment.Listener).onConfirm()
            }

            // Runs for both buttons, after onConfirm in the confirming case.
            dialog.dismiss()
        }
    }
}
