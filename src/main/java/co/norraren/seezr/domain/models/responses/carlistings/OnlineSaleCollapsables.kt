/*
 * Carries one key and its list of strings as a Parcelable value. The Parcel constructor reads a
 * string and then a string list, in the same order that writeToParcel writes them.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable

data class OnlineSaleCollapsables(
    val key: String? = null,
    val values: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // writeStringList keeps a null list apart from an empty one, so values that were null come
        // back as null.
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnlineSaleCollapsables> {
        override fun createFromParcel(parcel: Parcel): OnlineSaleCollapsables {
            return OnlineSaleCollapsables(parcel)
        }

        override fun newArray(size: Int): Array<OnlineSaleCollapsables?> {
            return arrayOfNulls(size)
        }
    }
}
