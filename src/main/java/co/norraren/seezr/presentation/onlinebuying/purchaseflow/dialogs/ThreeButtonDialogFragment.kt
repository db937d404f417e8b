/*
 * Shows a fixed three-button layout in a themed AlertDialog. Each button calls the matching
 * Listener callback, then dismisses; the layout ids positiveButton, negativeButton and
 * cancelButton map to first, second and third in that order.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class ThreeButtonDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No arguments are read, so button labels come only from the layout.
        val contentView = LayoutInflater.from(context).inflate(R.layout.three_button_dialog, null)
        contentView.findViewById<TextView>(R.id.positiveButton).setOnClickListener {
            findListener(this)?.onFirstButtonClick()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.negativeButton).setOnClickListener {
            findListener(this)?.onSecondButtonClick()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            findListener(this)?.onThirdButtonClick()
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
        fun onFirstButtonClick()
        fun onSecondButtonClick()
        fun onThirdButtonClick()
    }

    companion object {
        /**
         * The host context is tried before the target fragment; when neither implements Listener,
         * the null result makes each click a plain dismiss.
         */
        @JvmStatic
        fun findListener(fragment: ThreeButtonDialogFragment): Listener? {
            return fragment.context as? Listener ?: fragment.targetFragment as? Listener
        }
    }
}
