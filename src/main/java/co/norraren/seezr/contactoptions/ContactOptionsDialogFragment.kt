/*
 * Shows a dialog that lists a listing's contact options by their action text and reports the
 * chosen option. newInstance stores the ContactOptions in the fragment arguments, which survive
 * recreation. onCreateDialog reads them back and builds the item list. A tap goes to the target
 * fragment if it implements Listener, and otherwise to the activity.
 */
package co.norraren.seezr.contactoptions

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import co.norraren.seezr.domain.logging.LoggerFactory
import org.koin.android.ext.android.inject

class ContactOptionsDialogFragment : DialogFragment() {

    interface Listener {
        fun onContactOptionSelected(listingId: String, contactOption: ContactOption)
    }

    private val loggerFactory by inject<LoggerFactory>()
    /**
     * Created on first use, which is the first time a warning is logged.
     */
    private val logger by lazy { loggerFactory.makeLogger(javaClass) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments

        if (arguments != null) {
            val contactOptions: ContactOptions? = arguments.getParcelable(ARG_CONTACT_OPTIONS)
            if (contactOptions != null) {

                val listingId = contactOptions.listingId
                val allOptions = contactOptions.allOptions
                // Item positions match allOptions, so the click index `which` selects the same
                // option.
                val items = allOptions.map { it.actionMessage }.toTypedArray()

                return AlertDialog.Builder(context)
                    .setTitle(R.string.dlg_select_contact_option_title)
                    .setItems(items) { _, which ->
                        val targetFragment = (targetFragment as? Listener) ?: (activity as? Listener)
                        // If neither the target fragment nor the activity implements Listener, the
                        // choice is dropped and only a warning is logged.
                        targetFragment?.onContactOptionSelected(listingId, allOptions[which])
                            ?: logger.warning("Either target fragment or activity must implement ${Listener::class.java.name}")
                    }
                    .setNegativeButton(R.string.action_cancel, null)
                    .create()
            }
        }
        // Reached when the arguments or the parcelable are missing, which means the fragment was
        // not built through newInstance.
        throw IllegalArgumentException("${ContactOptionsDialogFragment::class.java.name} must have $ARG_CONTACT_OPTIONS argument set.")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CONTACT_OPTIONS = "ContactOptions"

        @JvmStatic
        fun newInstance(contactOptions: ContactOptions) = ContactOptionsDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CONTACT_OPTIONS, contactOptions)
            }
        }
    }
}
