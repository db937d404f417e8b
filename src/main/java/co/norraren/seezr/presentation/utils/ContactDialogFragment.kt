/*
 * Shows the contact-support layout in a plain AlertDialog, whose positiveBTN button dismisses it.
 */
package co.norraren.seezr.presentation.utils

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class ContactDialogFragment: DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)

        // Inflated without a parent, so the root's layout parameters are not applied; the
        // AlertDialog hosts the view through setView.
        val view = inflater.inflate(R.layout.layout_contact_support, null)

        view.findViewById<Button>(R.id.positiveBTN).setOnClickListener {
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
