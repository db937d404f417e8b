/*
 * Shows a user's details, read from a Parcelable UserConfirmationArgs in the arguments, in
 * editable fields of a themed dialog. Confirming sends only the current mobile number and email
 * text to the hosting context's Listener, so edits to the other fields are not returned;
 * cancelling calls onCancel. Both buttons dismiss afterwards. UserConfirmationArgs writes its six
 * strings in a fixed order that CREATOR reads back in that same order.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.norraren.seezr.R
import com.google.android.material.textfield.TextInputEditText

class UaeUserConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give null args, leaving every field empty rather than failing.
        val args = arguments?.getParcelable<UserConfirmationArgs>("Args")
        // Inflating through a themed wrapper makes the inflated fields take the dialog theme's
        // styling.
        val contentView = LayoutInflater.from(
            ContextThemeWrapper(context, R.style.AlertDialogTheme)
        ).inflate(R.layout.uae_user_confirmation_dialog, null)
        contentView.findViewById<TextInputEditText>(R.id.fullNameEditText).setText(args?.fullName)
        contentView.findViewById<TextInputEditText>(R.id.genderEditText).setText(args?.gender)
        contentView.findViewById<TextInputEditText>(R.id.nationalityEditText).setText(args?.nationality)
        contentView.findViewById<TextInputEditText>(R.id.idNumberEditText).setText(args?.emiratesIdNumber)
        contentView.findViewById<TextInputEditText>(R.id.emailEditText).setText(args?.email)
        contentView.findViewById<TextInputEditText>(R.id.mobileNumberEditText).setText(args?.mobileNumber)

        contentView.findViewById<TextView>(R.id.positiveButton).setOnClickListener {
            // Requires the hosting context to implement Listener: the hard cast throws
            // ClassCastException otherwise, and no target fragment is tried.
            val listener = context as Listener
            // Text is read at click time, so whatever the user typed over the prefilled values is
            // what gets sent.
            val enteredMobileNumber = contentView.findViewById<TextInputEditText>(R.id.mobileNumberEditText).text.toString()
            val enteredEmail = contentView.findViewById<TextInputEditText>(R.id.emailEditText).text.toString()
            listener.onConfirm(enteredMobileNumber, enteredEmail)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.negativeButton).setOnClickListener {
            val listener = context as Listener
            listener.onCancel()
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
        fun onConfirm(mobileNumber: String, email: String)
        fun onCancel()
    }

    data class UserConfirmationArgs(val fullName: String,
                                    val gender: String,
                                    val nationality: String,
                                    val emiratesIdNumber: String,
                                    val mobileNumber: String,
                                    val email: String) : Parcelable {

        /**
         * Write order must stay in step with createFromParcel, which passes six reads positionally
         * to the constructor; swapping two writes would swap those fields on restore.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fullName)
            dest.writeString(gender)
            dest.writeString(nationality)
            dest.writeString(emiratesIdNumber)
            dest.writeString(mobileNumber)
            dest.writeString(email)
        }

        override fun describeContents(): Int = 0

        /**
         * Replaces the generated data class toString with an Args prefix while listing the same
         * six fields.
         */
        override fun toString(): String =
            "Args(fullName=$fullName, gender=$gender, nationality=$nationality, " +
                "emiratesIdNumber=$emiratesIdNumber, mobileNumber=$mobileNumber, email=$email)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserConfirmationArgs> = object : Parcelable.Creator<UserConfirmationArgs> {
                // Each read uses !!, relying on writeToParcel having written non-null strings,
                // which the non-null properties ensure.
                override fun createFromParcel(source: Parcel): UserConfirmationArgs = UserConfirmationArgs(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )

                // Returns an array of nulls for the framework to fill.
                override fun newArray(size: Int): Array<UserConfirmationArgs?> = arrayOfNulls(size)
            }
        }
    }
}
