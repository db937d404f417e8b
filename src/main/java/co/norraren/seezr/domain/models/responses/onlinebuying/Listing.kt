package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

/**
 * The listing an order was made for. A null image list round-trips as null.
 */
data class Listing(
    val imageUrls: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Listing> {
        override fun createFromParcel(parcel: Parcel): Listing = Listing(parcel)

        override fun newArray(size: Int): Array<Listing?> = arrayOfNulls(size)
    }
}
