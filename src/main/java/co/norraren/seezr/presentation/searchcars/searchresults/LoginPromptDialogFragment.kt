/*
 * Shows a message with a login button and a cancel button. The message text comes from arguments
 * set by newInstance. Tapping login hands off to the hosting Listener and then closes the dialog.
 */
package co.norraren.seezr.presentation.searchcars.searchresults

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class LoginPromptDialogFragment : DialogFragment() {

    interface Listener {
        fun onLoginRequested()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent because the view is handed to the AlertDialog builder below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_generic_alert_dialog_2, null)

        view.findViewById<TextView>(R.id.dialogMessageTV).text = arguments?.getString(DialogMessageExtra, "")

        // The context the view was inflated from must implement Listener, or the cast throws
        // ClassCastException on tap. SearchResultsActivity implements it.
        view.findViewById<Button>(R.id.positiveBTN)
            .setOnClickListener {
                (view.context as Listener).onLoginRequested()
                dismiss()
            }

        view.findViewById<Button>(R.id.negativeBTN)
            .setOnClickListener { dismiss() }

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }

    companion object {

        private const val DialogMessageExtra = "DialogMessage"

        fun newInstance(dialogMessage: String): LoginPromptDialogFragment =
            LoginPromptDialogFragment()
                .apply { arguments = Bundle().apply { putString(DialogMessageExtra, dialogMessage) } }
    }
}
