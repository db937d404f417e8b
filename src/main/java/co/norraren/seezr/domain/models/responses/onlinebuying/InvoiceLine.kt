package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of the deposit invoice. Nothing in the app reads these fields yet; they only travel
 * inside Deposit.
 */
data class InvoiceLine(
    val name: String? = null,
    val priceSubtotal: Double,
    val priceTax: Double,
    val priceTotal: Double
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(priceSubtotal)
        parcel.writeDouble(priceTax)
        parcel.writeDouble(priceTotal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InvoiceLine> {
        override fun createFromParcel(parcel: Parcel): InvoiceLine = InvoiceLine(parcel)

        override fun newArray(size: Int): Array<InvoiceLine?> = arrayOfNulls(size)
    }
}
