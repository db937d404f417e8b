/*
 * Describes one seller contact option, made of a type, a value, optional seller metadata and an
 * optional list of visible options, and passes it between components as a Parcelable. SaleCar
 * parcels a list of these through CREATOR. The Parcel constructor reads the fields in the same
 * order that writeToParcel writes them.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SellerContactOptions(
    val contact_type: String,
    val meta: SellerMetaData?,
    val value: String,
    val visible_options: List<String>?
) : Parcelable {
    /**
     * contact_type and value are unwrapped with !!, so a parcel that holds null at either position
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(SellerMetaData::class.java.classLoader),
        parcel.readString()!!,
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contact_type)
        parcel.writeParcelable(meta, flags)
        parcel.writeString(value)
        parcel.writeStringList(visible_options)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerContactOptions> {
        override fun createFromParcel(parcel: Parcel): SellerContactOptions {
            return SellerContactOptions(parcel)
        }

        override fun newArray(size: Int): Array<SellerContactOptions?> {
            return arrayOfNulls(size)
        }
    }
}
