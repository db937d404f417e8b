/*
 * Shows a two-item list dialog and reports the choice to the hosting context, which must implement
 * Listener. Index 0 (salaried) gives true and any other index gives false.
 */
package co.norraren.seezr.presentation.loan

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class EmploymentStatusDialogFragment : DialogFragment() {

    interface Listener {
        fun onSalariedSelected(isSalaried: Boolean)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val items = arrayOf(getString(R.string.salaried), getString(R.string.self_employed))

        return AlertDialog.Builder(context, R.style.AlertDialogCustom)
            .setItems(items) { _, which ->
                val onSalariedListener = context as Listener
                onSalariedListener.onSalariedSelected(which == 0)
            }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
