/*
 * Shows a one-button alert naming the new country and, once dismissed, hands an optional follow-up
 * command back to the host activity. Both values arrive through the fragment arguments under keys
 * that MainActivity fills, so the dialog's text and follow-up stay available when it is recreated
 * from its arguments.
 */
package co.norraren.seezr.presentation.main

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.ParcelableCommand

class CountryChangeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val countryName = arguments?.getString("NewCountryName")
        val alertDialogBuilder = with(AlertDialog.Builder(activity!!)) {
            setTitle(R.string.country_change_title)
            setMessage(getString(R.string.country_change_message, countryName))
            setPositiveButton(android.R.string.ok, null)
            create()
        }
        return alertDialogBuilder
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Absent when the caller had no follow-up command or it was not a ParcelableCommand.
        val nextCommand: ParcelableCommand? = arguments?.getParcelable("NextCommand")
        nextCommand?.let { parcelableCommand ->
            (activity as? BaseActivity<*>)?.handleCommand(parcelableCommand)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
