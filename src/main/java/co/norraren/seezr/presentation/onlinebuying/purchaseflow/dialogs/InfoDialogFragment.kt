/*
 * Shows a fixed info layout in a themed AlertDialog with a confirm control and a cancel control.
 * Confirming notifies a Listener found on the hosting context or, failing that, the target
 * fragment, then dismisses; cancelling only dismisses.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class InfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(context).inflate(R.layout.info_dialog, null)
        contentView.findViewById<ImageView>(R.id.termsCheckbox).setOnClickListener {
            // If neither the host nor the target fragment implements Listener, the tap just
            // dismisses.
            val listener = context as? Listener ?: targetFragment as? Listener
            listener?.onConfirm()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }
        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setView(contentView)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onConfirm()
    }
}
