/*
 * Opens a 24-hour TimePickerDialog preset to the current device time and forwards the chosen hour
 * and minute to a Listener.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerDialogFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return TimePickerDialog(context, this, hour, minute, true)
    }

    /**
     * Only the target fragment is consulted; a hosting activity implementing Listener is ignored,
     * and without a target the choice is dropped.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        (targetFragment as? Listener)?.onTimeChosen(hourOfDay, minute)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onTimeChosen(hour: Int, minute: Int)
    }
}
