/*
 * Carries a selling price and an estimated monthly payment as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same order: two doubles, then the duration int.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

/**
 * Selling price and the estimated monthly payment over priceMonthlyDuration months.
 */
data class CostStructure(
    val priceSelling: Double,
    val priceMonthlyEstimated: Double,
    val priceMonthlyDuration: Int
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt()
    )

    /**
     * No field is nullable, so plain writeDouble and writeInt are enough. Swapping the two writes
     * would read each price back into the other's field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(priceSelling)
        parcel.writeDouble(priceMonthlyEstimated)
        parcel.writeInt(priceMonthlyDuration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CostStructure> {
        override fun createFromParcel(parcel: Parcel): CostStructure = CostStructure(parcel)

        override fun newArray(size: Int): Array<CostStructure?> = arrayOfNulls(size)
    }
}
