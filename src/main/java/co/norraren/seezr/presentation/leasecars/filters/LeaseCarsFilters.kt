/*
 * Carries the lease filter choices across screens as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Nullable ints go through writeValue so
 * that null survives, and the sort order travels as its enum name.
 */
package co.norraren.seezr.presentation.leasecars.filters

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels

/**
 * The lease filters screen's choices, passed between LeaseCarsFragment and LeaseCarsFiltersActivity
 * as a parcel. rangeMin and rangeMax are the monthly payment bounds; a null rangeMax has no upper
 * bound.
 */
data class LeaseCarsFilters(
    val sortOrder: LeaseSortOrder?,
    val carMake: CarMakes?,
    val carModel: CarModels?,
    val duration: Int?,
    val newCar: Boolean,
    val usedCar: Boolean,
    val rangeMin: Int = 0,
    val rangeMax: Int? = null
) : Parcelable {

    enum class LeaseSortOrder {
        LOWEST_MONTHLY_PAYMENT, HIGHEST_MONTHLY_PAYMENT, SHORTEST_LEASE_DURATION, LONGEST_LEASE_DURATION
    }

    /**
     * Reads mirror the writes. A null sortOrder comes back as a null string and stays null, while
     * a name that matches no constant makes valueOf throw.
     */
    constructor(source: Parcel) : this(
        source.readString()?.let { LeaseSortOrder.valueOf(it) },
        source.readParcelable<CarMakes?>(CarMakes::class.java.classLoader),
        source.readParcelable<CarModels?>(CarModels::class.java.classLoader),
        source.readValue(Int::class.java.classLoader) as? Int,
        source.readByte() != 0.toByte(),
        source.readByte() != 0.toByte(),
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as? Int
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sortOrder?.name)
        writeParcelable(carMake, 0)
        writeParcelable(carModel, 0)
        writeValue(duration)
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        writeByte(if (newCar) 1 else 0)
        writeByte(if (usedCar) 1 else 0)
        writeInt(rangeMin)
        writeValue(rangeMax)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<LeaseCarsFilters> {
        override fun createFromParcel(source: Parcel): LeaseCarsFilters = LeaseCarsFilters(source)
        override fun newArray(size: Int): Array<LeaseCarsFilters?> = arrayOfNulls(size)
    }
}
