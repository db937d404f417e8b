/*
 * Builds a themed AlertDialog whose title, message and two button labels come from the arguments
 * Bundle written by newInstance. Each view is hidden when its text is null or blank, so callers
 * pass null to drop a button. Either button reports its request code to a Listener found via
 * findListener and then dismisses, letting one host tell several dialogs apart.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import co.norraren.seezr.presentation.utils.setVisibleOrGone

class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments every text reads as null, hiding all four views, and the request code
        // falls back to 0.
        val title = arguments?.getString("Title")
        val message = arguments?.getString("Message")
        val positiveButton = arguments?.getString("PositiveButton")
        val negativeButton = arguments?.getString("NegativeButton")
        val requestCode = arguments?.getInt("RequestCode") ?: 0
        val contentView = LayoutInflater.from(context).inflate(R.layout.message_dialog, null)
        val titleTextView = contentView.findViewById<TextView>(R.id.titleTextView)
        titleTextView.setVisibleOrGone(!title.isNullOrBlank())
        titleTextView.text = title
        val messageTextView = contentView.findViewById<TextView>(R.id.messageTextView)
        messageTextView.setVisibleOrGone(!message.isNullOrBlank())
        messageTextView.text = message
        val positiveButtonView = contentView.findViewById<TextView>(R.id.positiveButton)
        positiveButtonView.setOnClickListener {
            findListener(this)?.onPositiveClick(requestCode)
            dismiss()
        }
        // The click handler is attached even when the button is hidden, but a gone view receives
        // no taps.
        positiveButtonView.setVisibleOrGone(!positiveButton.isNullOrBlank())
        positiveButtonView.text = positiveButton
        val negativeButtonView = contentView.findViewById<TextView>(R.id.negativeButton)
        negativeButtonView.setOnClickListener {
            findListener(this)?.onNegativeClick(requestCode)
            dismiss()
        }
        negativeButtonView.setVisibleOrGone(!negativeButton.isNullOrBlank())
        negativeButtonView.text = negativeButton
        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setView(contentView)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onPositiveClick(requestCode: Int)
        fun onNegativeClick(requestCode: Int)
    }

    companion object {
        /**
         * Checks the hosting context first, so an activity implementing Listener wins over a
         * target fragment; returns null when neither does, and clicks then only dismiss.
         */
        @JvmStatic
        fun findListener(fragment: MessageDialogFragment): Listener? {
            return fragment.context as? Listener ?: fragment.targetFragment as? Listener
        }
        /**
         * These Bundle keys must match the ones read in onCreateDialog; for example
         * newInstance(null, "Delete?", "Yes", null, 3) gives a dialog with only the message and
         * one button that reports 3.
         */
        @JvmStatic
        fun newInstance(title: String?, message: String?, positiveButton: String?, negativeButton: String?,
                        requestCode: Int): MessageDialogFragment {
            val dialogFragment = MessageDialogFragment()
            val args = Bundle()
            args.putString("Title", title)
            args.putString("Message", message)
            args.putString("PositiveButton", positiveButton)
            args.putString("NegativeButton", negativeButton)
            args.putInt("RequestCode", requestCode)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
