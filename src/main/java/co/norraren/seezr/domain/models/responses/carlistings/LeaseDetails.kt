package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable

/**
 * One lease package. vendor_id and vendor_name are reassigned when the options of several vendors
 * are merged; selected marks the package the user picked and is not part of equality.
 */
data class LeaseDetails(
    val monthly_payment: Double,
    val down_payment: Long,
    val duration_months: Int,
    var vendor_id: Int = 0,
    var vendor_name: String? = null
) : Parcelable {
    var selected: Boolean = false

    /**
     * Reads in the order writeToParcel writes; selected comes last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
        selected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(monthly_payment)
        parcel.writeLong(down_payment)
        parcel.writeInt(duration_months)
        parcel.writeInt(vendor_id)
        parcel.writeString(vendor_name)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LeaseDetails> {
        override fun createFromParcel(parcel: Parcel): LeaseDetails = LeaseDetails(parcel)

        override fun newArray(size: Int): Array<LeaseDetails?> = arrayOfNulls(size)
    }
}
