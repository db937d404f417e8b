/*
 * Wraps one vehicle's identifiers, counts and descriptive strings as an Android Parcelable so it
 * can be passed in Bundles and Intents. writeToParcel flattens the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

class Vehicle(
    val chassisNo: String? = null,
    val engineNo: String? = null,
    val numSeats: Int,
    val numDoors: Int,
    val year: Int,
    val mileage: Int,
    val make: String,
    val model: String,
    val variant: String? = null,
    val interiorColor: String? = null,
    val exteriorColor: String? = null
) : Parcelable {
    /**
     * A Parcel has no field names, so these reads must follow writeToParcel's order exactly; a
     * field added to one side must go at the same position on the other. make and model use !!
     * because the primary constructor requires them to be non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNo)
        parcel.writeString(engineNo)
        parcel.writeInt(numSeats)
        parcel.writeInt(numDoors)
        parcel.writeInt(year)
        parcel.writeInt(mileage)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(variant)
        parcel.writeString(interiorColor)
        parcel.writeString(exteriorColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field to rebuild instances, and naming the companion
     * CREATOR exposes it under that name.
     */
    companion object CREATOR : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel): Vehicle {
            return Vehicle(parcel)
        }

        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }

}
