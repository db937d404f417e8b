/*
 * Shows a dialog built from the dialog_info layout whose positiveBTN button closes it.
 */
package co.norraren.seezr.presentation.entry

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class InfoDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because AlertDialog.Builder.setView attaches the view
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_info, null)
        view.findViewById<Button>(R.id.positiveBTN).apply {
            setOnClickListener { dismiss() }
        }
        return AlertDialog.Builder(context).setView(view).create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
