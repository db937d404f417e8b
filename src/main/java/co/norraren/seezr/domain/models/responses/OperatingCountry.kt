/*
 * Describes a country with its cities, currency and car count, and lets it pass through an Android
 * Parcel. Every field has a default, so an empty instance can be built without arguments. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them. The CREATOR
 * companion rebuilds instances through that constructor.
 */
package co.norraren.seezr.domain.models.responses

import android.os.Parcel
import android.os.Parcelable

data class OperatingCountry(
        val active: Boolean = false,
        val carCount: Int = 0,
        val cities: List<String> = emptyList(),
        val countryCode: String = "",
        val createdAt: String  = "",
        val currency: String = "",
        val flagUri: String = "",
        val id: String = "",
        val name: String = "",
        val updatedAt: String = ""
): Parcelable {

        /**
         * Reads must follow the write order field by field. A null list or string in the parcel
         * fails its !! check with a NullPointerException.
         */
        constructor(parcel: Parcel) : this(
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The Boolean is stored as a byte, 1 or 0, and the constructor reads any nonzero
                // byte as true.
                parcel.writeByte(if (active) 1 else 0)
                parcel.writeInt(carCount)
                parcel.writeStringList(cities)
                parcel.writeString(countryCode)
                parcel.writeString(createdAt)
                parcel.writeString(currency)
                parcel.writeString(flagUri)
                parcel.writeString(id)
                parcel.writeString(name)
                parcel.writeString(updatedAt)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<OperatingCountry> {
                const val TABLE_NAME = "OperatingCountry"
                const val ACTIVE_COLUMN = "active"
                const val NAME_COLUMN = "name"

                override fun createFromParcel(parcel: Parcel): OperatingCountry {
                        return OperatingCountry(parcel)
                }

                override fun newArray(size: Int): Array<OperatingCountry?> {
                        // Returns an array of the requested size whose slots all start null.
                        return arrayOfNulls(size)
                }
        }
}
