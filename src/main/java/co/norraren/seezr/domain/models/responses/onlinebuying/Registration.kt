/*
 * Holds an order's registration fee breakdown as a Parcelable, written and read back as three
 * doubles in the order subtotal, tax, total.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

/**
 * Registration fees of an order.
 */
data class Registration(
    val priceSubtotal: Double,
    val priceTax: Double,
    val priceTotal: Double
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * This order has to match the Parcel constructor, because the three doubles carry no field
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(priceSubtotal)
        parcel.writeDouble(priceTax)
        parcel.writeDouble(priceTotal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Registration> {
        override fun createFromParcel(parcel: Parcel): Registration = Registration(parcel)

        override fun newArray(size: Int): Array<Registration?> = arrayOfNulls(size)
    }
}
