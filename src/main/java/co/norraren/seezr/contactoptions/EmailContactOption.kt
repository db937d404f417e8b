/*
 * Represents an email contact option that carries a subject and body alongside the seller value
 * and label, parcelled in field order.
 */
package co.norraren.seezr.contactoptions

import android.os.Parcel
import android.os.Parcelable

data class EmailContactOption(
    override val sellerContactValue: String,
    override val actionMessage: String,
    val subject: String,
    val body: String) : ContactOption(), Parcelable {
    override val type = "email"

    /**
     * The write order sellerContactValue, actionMessage, subject, body must match the read order
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerContactValue)
        parcel.writeString(actionMessage)
        parcel.writeString(subject)
        parcel.writeString(body)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailContactOption> {
            // Each !! throws if the string read back is null, so all four fields must be non-null.
            override fun createFromParcel(parcel: Parcel) =
                EmailContactOption(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<EmailContactOption>(size)
        }
    }
}
