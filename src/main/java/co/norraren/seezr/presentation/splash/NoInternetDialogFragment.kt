/*
 * Shows a dialog that the user cannot cancel, offering to retry or close when there is no network,
 * and reports the choice to a Listener. That listener is the target fragment if one is set,
 * otherwise the context the view was inflated with.
 */
package co.norraren.seezr.presentation.splash

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class NoInternetDialogFragment() : DialogFragment() {

    interface Listener {

        fun retry()
        fun close()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_no_internet, null)
        isCancelable = false
        // Whichever object is picked must implement Listener, since each click casts to it.
        val listener = targetFragment ?: view.context
        view.findViewById<Button>(R.id.positiveBTN).setOnClickListener {
            (listener as Listener).retry()
            dismiss()
        }
        view.findViewById<Button>(R.id.negativeBTN).setOnClickListener {
            (listener as Listener).close()
        }
        return AlertDialog.Builder(context).setView(view).create()

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
