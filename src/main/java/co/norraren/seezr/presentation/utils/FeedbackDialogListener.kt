/*
 * Dialog button listener that starts the feedback email through AppUtils.sendFeedback, whichever
 * dialog or button fired it.
 */
package co.norraren.seezr.presentation.utils

import android.content.Context
import android.content.DialogInterface

class FeedbackDialogListener internal constructor(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppUtils.sendFeedback(context)
    }
}
