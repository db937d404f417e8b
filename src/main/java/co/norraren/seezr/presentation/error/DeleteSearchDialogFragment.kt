/*
 * Shows a confirmation dialog for deleting one SaleCar, which must be passed in the fragment
 * arguments under the key "SaleCar". Both buttons share one click-listener class that tells them
 * apart by view id. The positive button reports the car to the target fragment's Listener and then
 * dismisses; the negative button only dismisses. The caller must therefore set a target fragment
 * that implements Listener before showing the dialog.
 */
package co.norraren.seezr.presentation.error

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

class DeleteSearchDialogFragment : DialogFragment() {
    interface Listener {

        /** Called when the dialog is dismissed with a positive result for this dialog. */
        fun onDeleteConfirmed(car: SaleCar)
    }

    /**
     * A separate instance is attached to each button, and each holds the same car and fragment;
     * onClick decides what to do from the clicked view's id.
     */
    private class DialogClickListener constructor(
        private val car: SaleCar,
        private val fragment: DeleteSearchDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.positiveBTN -> {
                    (fragment.targetFragment as Listener).onDeleteConfirmed(car)
                    fragment.dismiss()
                }
                R.id.negativeBTN -> {
                    fragment.dismiss()
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog cannot be built without the car; a missing or absent arguments bundle fails
        // here, at creation time, rather than on a later click.
        val car = arguments?.getParcelable<SaleCar>("SaleCar")
            ?: throw IllegalArgumentException(
                javaClass.name + " missing wish response object"
            )
        // A null root is passed because the AlertDialog below hosts the view through setView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_all, null)
        dialogView.findViewById<Button>(R.id.positiveBTN).setOnClickListener(DialogClickListener(car, this))
        dialogView.findViewById<Button>(R.id.negativeBTN).setOnClickListener(DialogClickListener(car, this))

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
