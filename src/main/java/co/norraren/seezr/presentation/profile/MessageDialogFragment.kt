/*
 * Shows a single message from the fragment arguments and tells a listener when the positive button
 * is pressed. newInstance stores the message in the arguments Bundle, which the framework restores
 * after recreation. onCreateDialog reads it back, and the host activity or the target fragment may
 * implement PositiveClickListener.
 */
package co.norraren.seezr.presentation.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import co.norraren.seezr.R

class MessageDialogFragment : DialogFragment() {

    companion object {

        fun newInstance(message: String): MessageDialogFragment {
            val frag = MessageDialogFragment()
            val args = Bundle()
            // This key must match the one read in onCreateDialog.
            args.putString("DialogMessage", message)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = this.arguments
        // The value is null when the fragment was created without newInstance or without
        // arguments. An empty string still counts as a message.
        val message = args?.getString("DialogMessage")

        if (message != null) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null)
            view.findViewById<TextView>(R.id.dialogMessageTV).apply {
                text = message
            }
            view.findViewById<Button>(R.id.positiveBTN).apply {
                setOnClickListener(object : View.OnClickListener {
                    // The host context is checked first and the target fragment second. If neither
                    // implements the listener, the click only dismisses.
                    override fun onClick(v: View) {
                        ((this@MessageDialogFragment.context as? MessageDialogFragment.PositiveClickListener)
                            ?: (targetFragment as? MessageDialogFragment.PositiveClickListener))
                            .let { listener ->
                                listener?.onPositiveClick()
                            }
                        // Runs after the listener, so the listener is called while the dialog is
                        // still showing.
                        dismiss()
                    }
                })
            }

            // Use the Builder class for convenient dialog construction
            return AlertDialog.Builder(context)
                .setView(view)
                .create()
        }

        // Reached only when no message was found. Failing here stops a dialog with an empty text
        // view.
        throw IllegalArgumentException(MessageDialogFragment::class.java.name + " must have an error message to show")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface PositiveClickListener {
        fun onPositiveClick()
    }
}
