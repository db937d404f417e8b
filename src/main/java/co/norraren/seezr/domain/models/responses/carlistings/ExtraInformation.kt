/*
 * A key with either a single value or a list of values, any of which may be null, made Parcelable
 * by hand.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable

data class ExtraInformation(
    val key: String?,
    val value: String?,
    val values: List<String>?,
) : Parcelable {
    /**
     * Reads key, value, then the list, in the same order writeToParcel writes them; changing
     * either order alone corrupts unparcelling.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.createStringArrayList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        // A null list is written as a marker, and createStringArrayList then returns null, so a
        // missing list survives the round trip.
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExtraInformation> {
        override fun createFromParcel(parcel: Parcel): ExtraInformation = ExtraInformation(parcel)

        override fun newArray(size: Int): Array<ExtraInformation?> = arrayOfNulls(size)
    }
}
