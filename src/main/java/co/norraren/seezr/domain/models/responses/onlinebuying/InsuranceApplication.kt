/*
 * Holds one insurance application's id, reference, state and plan id, and copies them to and from
 * a Parcel in a fixed order.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class InsuranceApplication (
        val id     : Int,
        val ref    : String,
        val state  : String,
        val planId : Int) : Parcelable {
    
    /**
     * Reads Int, String, String, Int, the same order writeToParcel uses. Any mismatch would shift
     * every later read, and the !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    )
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(ref)
            writeString(state)
            writeInt(planId)
        }
    }

    companion object CREATOR : Parcelable.Creator<InsuranceApplication> {
        override fun createFromParcel(parcel: Parcel) = InsuranceApplication(parcel)
        override fun newArray(size: Int): Array<InsuranceApplication?> = arrayOfNulls(size)
    }
}
