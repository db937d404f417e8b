/*
 * Shows an AlertDialog built from the dialog_acknowledge layout, whose positive button only closes
 * the dialog. Nothing is reported back to the host, and no arguments are read.
 */
package co.norraren.seezr.presentation.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.fragment.app.DialogFragment

import co.norraren.seezr.R

class AcknowledgeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // No parent exists yet, so the layout is inflated with a null root and given to the
        // builder through setView below.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_acknowledge, null)
        view.findViewById<Button>(R.id.positiveBTN).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
        }

        // Use the Builder class for convenient dialog construction
        return AlertDialog.Builder(context)
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
