/*
 * Represents a WhatsApp contact option with message text, parcelled as three strings. It is the
 * only option list that ContactOptions exposes publicly.
 */
package co.norraren.seezr.contactoptions

import android.os.Parcel
import android.os.Parcelable

data class WhatsAppContactOption(override val sellerContactValue: String,
                         override val actionMessage: String,
                         val whatsappMessageText: String) : ContactOption(), Parcelable {
    override val type = "whatsapp"

    /**
     * This order must match the reads by position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerContactValue)
        parcel.writeString(actionMessage)
        parcel.writeString(whatsappMessageText)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhatsAppContactOption> {
            // Uses the same three reads by position; a null string makes !! throw
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) =
                WhatsAppContactOption(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<WhatsAppContactOption>(size)
        }
    }
}
