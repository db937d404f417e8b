/*
 * Wraps a single integer so it can be passed through a Parcel. The parcel constructor reads
 * exactly the one int that writeToParcel writes, so the two must change together or unparcelling
 * will read the wrong data.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable

data class DealCategoryInt(
    val value: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DealCategoryInt> {
        override fun createFromParcel(parcel: Parcel): DealCategoryInt = DealCategoryInt(parcel)

        override fun newArray(size: Int): Array<DealCategoryInt?> = arrayOfNulls(size)
    }
}
