/*
 * Represents an SMS contact option with prefilled text, flattened to a Parcel and rebuilt in the
 * same field order.
 */
package co.norraren.seezr.contactoptions

import android.os.Parcel
import android.os.Parcelable

data class SmsContactOption(override val sellerContactValue: String,
                         override val actionMessage: String,
                         val smsText: String) : ContactOption(), Parcelable {
    override val type = "sms"


    /**
     * CREATOR reads these three strings back by position, so reordering either side silently swaps
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerContactValue)
        parcel.writeString(actionMessage)
        parcel.writeString(smsText)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmsContactOption> {
            // A null string read from the parcel makes !! throw.
            override fun createFromParcel(parcel: Parcel) =
                SmsContactOption(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SmsContactOption>(size)
        }
    }
}
