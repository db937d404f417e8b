/*
 * Shows a list dialog of five service-length ranges and passes the picked one to the hosting
 * context, which must implement Listener or the cast throws.
 */
package co.norraren.seezr.presentation.loan

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R

class LengthOfServiceDialogFragment : DialogFragment() {

    interface Listener {
        fun onInputValue(inputValue: Int, actual: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val items = arrayOf(
            getString(R.string.less_then_1yr),
            getString(R.string.one_to_2yrs),
            getString(R.string.two_to_5yrs),
            getString(R.string.five_to_10yrs),
            getString(R.string.more_then_10yrs)
        )

        return AlertDialog.Builder(context, R.style.AlertDialogCustom)
            .setItems(items) { _, which ->
                val onInputValueListener = context as Listener
                // The values start at 1. The first item (under a year) gives 1 and the last (over
                // ten years) gives 5, and each value is sent together with the label as displayed.
                onInputValueListener.onInputValue(which + 1, items[which])
            }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
