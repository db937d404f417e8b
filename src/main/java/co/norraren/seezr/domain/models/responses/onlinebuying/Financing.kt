/*
 * Bundles a financing type, any dealership loan applications, the financing options and the loan
 * form fields. It round-trips them through a Parcel in one fixed order.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class Financing(
    val financingType: String? = null,
    val dealershipLoanApplications: List<DealershipLoanApplication>? = null,
    val financingOptions: List<FinancingOption>,
    val loanFormFields: List<FormField>
) : Parcelable {
    /**
     * Only the first two values may come back null. The !! on the last two lists throws
     * NullPointerException if the parcel held a null list in those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(DealershipLoanApplication.CREATOR),
        parcel.createTypedArrayList(FinancingOption.CREATOR)!!,
        parcel.createTypedArrayList(FormField.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(financingType)
        parcel.writeTypedList(dealershipLoanApplications)
        parcel.writeTypedList(financingOptions)
        // writeTypedList calls each field's own writeToParcel, which in the subclasses writes the
        // base data before their own fields.
        parcel.writeTypedList(loanFormFields)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Financing> {
        override fun createFromParcel(parcel: Parcel): Financing {
            return Financing(parcel)
        }

        override fun newArray(size: Int): Array<Financing?> {
            return arrayOfNulls(size)
        }
    }
}
