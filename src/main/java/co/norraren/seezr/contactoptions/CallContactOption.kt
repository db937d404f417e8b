/*
 * Represents a call contact option for the seller, written to and rebuilt from a Parcel field by
 * field in the same order.
 */
package co.norraren.seezr.contactoptions

import android.os.Parcel
import android.os.Parcelable

data class CallContactOption(
    override val sellerContactValue: String,
    override val actionMessage: String
) : ContactOption(), Parcelable {
    override val type = "call"

    /**
     * Fields must be written in the same order that the CREATOR reads them back, so adding a field
     * means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerContactValue)
        parcel.writeString(actionMessage)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CallContactOption> {
            override fun createFromParcel(parcel: Parcel) =
                CallContactOption(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CallContactOption>(size)
        }
    }
}
