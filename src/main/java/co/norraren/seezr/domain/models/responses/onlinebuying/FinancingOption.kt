/*
 * Holds one financing choice with an English name, an Arabic name and an enabled flag, so it can
 * be passed between Android components as a Parcel. The parcel stores bare values without names,
 * so the Parcel constructor must read in exactly the order that writeToParcel writes.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class FinancingOption (
        val key       : String,
        val nameEn    : String,
        val nameAr    : String,
        val isEnabled : Boolean) : Parcelable {
    
    /**
     * Reads key, nameEn and nameAr in write order, and the !! throws if any of them comes back
     * null.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            1 == source.readInt()
    )
    
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(nameEn)
            writeString(nameAr)
            // The flag travels as an Int, and the constructor counts only 1 as true.
            writeInt((if (isEnabled) 1 else 0))
        }
    }

    companion object {
        
        @JvmField
        val CREATOR: Parcelable.Creator<FinancingOption> = object : Parcelable.Creator<FinancingOption> {
            override fun createFromParcel(source: Parcel): FinancingOption = FinancingOption(source)
            override fun newArray(size: Int): Array<FinancingOption?> = arrayOfNulls(size)
        }
    }
}
