/*
 * Asks the user to confirm logout in a dialog from the dialog_logout layout. Confirming calls
 * onLogoutConfirmed on the view's context, which must implement Listener. Cancelling only
 * dismisses the dialog.
 */
package co.norraren.seezr.presentation.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import kotlinx.android.synthetic.main.dialog_logout.view.*

class LogoutDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_logout, null)

        view.positiveBTN.setOnClickListener {
            (view.context as Listener).onLogoutConfirmed()
        }

        view.negativeBTN.setOnClickListener{
            dismiss()
        }

        return AlertDialog.Builder(context)
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //interface to communicate logout confirmation
    interface Listener{
        fun onLogoutConfirmed()
    }
}
