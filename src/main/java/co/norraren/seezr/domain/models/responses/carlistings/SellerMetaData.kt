/*
 * Holds the single is_cellphone flag and parcels it as one byte: writeToParcel writes 1 or 0, and
 * the Parcel constructor reads any nonzero byte as true. SellerContactOptions carries it through
 * writeParcelable.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SellerMetaData(
    val is_cellphone: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (is_cellphone) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerMetaData> {
        override fun createFromParcel(parcel: Parcel): SellerMetaData {
            return SellerMetaData(parcel)
        }

        override fun newArray(size: Int): Array<SellerMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
