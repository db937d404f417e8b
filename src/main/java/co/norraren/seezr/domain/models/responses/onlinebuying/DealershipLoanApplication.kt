package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

/**
 * A loan application sent to the dealership, shaped like InsuranceApplication. Nothing in the
 * app reads these fields yet; they only travel inside Financing.
 */
data class DealershipLoanApplication(
    val id: Int,
    val ref: String,
    val state: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(ref)
        parcel.writeString(state)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DealershipLoanApplication> {
        override fun createFromParcel(parcel: Parcel): DealershipLoanApplication = DealershipLoanApplication(parcel)

        override fun newArray(size: Int): Array<DealershipLoanApplication?> = arrayOfNulls(size)
    }
}
