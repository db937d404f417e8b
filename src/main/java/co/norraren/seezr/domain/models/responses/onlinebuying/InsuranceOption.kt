/*
 * Describes one insurance option with an optional link, a name, a description, three prices and an
 * optional list of document strings. Its eight values are parcelled in the order they are
 * declared.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class InsuranceOption (
        val id            : Int,
        val url           : String? = null,
        val name          : String,
        val description   : String,
        val priceSubtotal : Double,
        val priceTax      : Double,
        val priceTotal    : Double,
        val documents     : List<String>? = null) : Parcelable {
    
    /**
     * Mirrors writeToParcel field by field. url and documents may read back as null, while name
     * and description use !! and throw if null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.createStringArrayList()
    )
    
    override fun describeContents() = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(url)
            writeString(name)
            writeString(description)
            // Subtotal, tax and total are each stored as given, and the total is never recomputed
            // from the other two.
            writeDouble(priceSubtotal)
            writeDouble(priceTax)
            writeDouble(priceTotal)
            // A null documents list is written so that createStringArrayList reads it back as null
            // rather than as an empty list.
            writeStringList(documents)
        }
    }

    companion object CREATOR : Parcelable.Creator<InsuranceOption> {
        override fun createFromParcel(parcel: Parcel) = InsuranceOption(parcel)
        override fun newArray(size: Int): Array<InsuranceOption?> = arrayOfNulls(size)
    }
}
