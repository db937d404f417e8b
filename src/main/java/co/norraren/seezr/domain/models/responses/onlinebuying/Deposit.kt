/*
 * Holds a deposit's subtotal, tax and total next to the linked invoice's id, payment state,
 * amounts and lines, and flattens them into an Android Parcel. The Parcel constructor, reached
 * through CREATOR, reads the fields back in exactly the order writeToParcel writes them.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class Deposit(
    val amountSubtotal: Double,
    val amountTax: Double,
    val amountTotal: Double,
    val invoiceId: Int? = null,
    val invoicePaymentState: String? = null,
    val invoiceAmountSubtotal: Double,
    val invoiceAmountTax: Double,
    val invoiceAmountTotal: Double,
    val invoiceAmountDue: Double,
    val invoiceLines: List<InvoiceLine>? = null
) : Parcelable {
    /**
     * Any change to field order or type here must be matched in writeToParcel, or every later
     * value is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createTypedArrayList(InvoiceLine.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amountSubtotal)
        parcel.writeDouble(amountTax)
        parcel.writeDouble(amountTotal)
        // writeValue tags the value with its type, so a null invoiceId comes back as null rather
        // than zero.
        parcel.writeValue(invoiceId)
        parcel.writeString(invoicePaymentState)
        parcel.writeDouble(invoiceAmountSubtotal)
        parcel.writeDouble(invoiceAmountTax)
        parcel.writeDouble(invoiceAmountTotal)
        parcel.writeDouble(invoiceAmountDue)
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // invoiceLines keeps its nullability.
        parcel.writeTypedList(invoiceLines)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Deposit> {
        override fun createFromParcel(parcel: Parcel): Deposit {
            return Deposit(parcel)
        }

        override fun newArray(size: Int): Array<Deposit?> {
            return arrayOfNulls(size)
        }
    }
}
