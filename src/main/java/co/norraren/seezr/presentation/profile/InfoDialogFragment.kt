/*
 * Shows an informational dialog from the dialog_info layout. Its single wired button dismisses it.
 * No result is passed back to the host.
 */
package co.norraren.seezr.presentation.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import kotlinx.android.synthetic.main.dialog_info.view.*

class InfoDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_info, null)

        view.positiveBTN.setOnClickListener{
            dismiss()
        }

        return AlertDialog.Builder(context)
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
