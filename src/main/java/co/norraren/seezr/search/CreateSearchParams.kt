/*
 * Holds a car search's filters and moves them through an Android Parcel. writeToParcel writes a
 * CarSpecs parcelable, then strings and string lists in a fixed order, and the CREATOR companion
 * reads them back in that same order. Adding, removing or reordering a field must therefore be
 * done in both places.
 */
package co.norraren.seezr.search

import android.os.Parcel
import android.os.Parcelable

import co.norraren.seezr.domain.models.CarSpecs

/**
 * Mileage, year and price bounds stay nullable strings and are not parsed or range-checked here.
 */
data class CreateSearchParams(
    val carSpecs: CarSpecs       = CarSpecs(),
    val mileageMin: String?      = null,
    val mileageMax: String?      = null,
    val yearMin: String?         = null,
    val yearMax: String?         = null,
    val priceMin: String?        = null,
    val priceMax: String?        = null,
    val bodyTypes: List<String>? = null,
    val exteriorColors: List<String>? = null,
    val condition: String?       = null,
    val fuelTypes: List<String>? = null,
    val regionalSpecs: List<String>? = null,
    val transmissions: List<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(carSpecs, 0)
        dest.writeString(mileageMin)
        dest.writeString(mileageMax)
        dest.writeString(yearMin)
        dest.writeString(yearMax)
        dest.writeString(priceMin)
        dest.writeString(priceMax)
        // A null list is written as length -1, which readList leaves unfilled, so a null list
        // comes back as an empty ArrayList rather than null.
        dest.writeList(bodyTypes)
        dest.writeList(exteriorColors)
        dest.writeString(condition)
        dest.writeList(fuelTypes)
        dest.writeList(regionalSpecs)
        dest.writeList(transmissions)
    }

    /**
     * Zero declares that no file descriptors are among the written values.
     */
    override fun describeContents() = 0

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CreateSearchParams> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): CreateSearchParams = CreateSearchParams(
            carSpecs       = parcel.readParcelable(CarSpecs::class.java.classLoader) ?: CarSpecs(),
            mileageMin     = parcel.readString(),
            mileageMax     = parcel.readString(),
            yearMin        = parcel.readString(),
            yearMax        = parcel.readString(),
            priceMin       = parcel.readString(),
            priceMax       = parcel.readString(),
            bodyTypes      = ArrayList<String>().also { parcel.readList(it as MutableList<Any?>, String::class.java.classLoader) },
            exteriorColors = ArrayList<String>().also { parcel.readList(it as MutableList<Any?>, String::class.java.classLoader) },
            condition      = parcel.readString(),
            fuelTypes      = ArrayList<String>().also { parcel.readList(it as MutableList<Any?>, String::class.java.classLoader) },
            regionalSpecs  = ArrayList<String>().also { parcel.readList(it as MutableList<Any?>, String::class.java.classLoader) },
            transmissions  = ArrayList<String>().also { parcel.readList(it as MutableList<Any?>, String::class.java.classLoader) }
        )

        /**
         * The array starts with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CreateSearchParams?> = arrayOfNulls(size)
    }
}
