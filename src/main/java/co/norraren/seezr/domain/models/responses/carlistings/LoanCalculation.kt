/*
 * Holds a loan quote as a Parcelable so it can move between Android components. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor, which must read that same order.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable

/**
 * Result of v1/loans/{id}/fab/. When isApplicable is false the rates and costs may be missing.
 * Rates are percentages, e.g. 3.5 for 3.5%.
 */
data class LoanCalculation(
    val isApplicable: Boolean,
    val flatRate: Double? = null,
    val interestRate: Double? = null,
    val estimatedMonthlyCost: Double? = null,
    val totalInterestCost: Double? = null,
    val currency: String? = null,
    val redirectUrl: String? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. readValue keeps a null number null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The flag goes as a single byte. The four nullable numbers use writeValue, which records a
     * type tag, so a missing rate comes back null rather than 0.0. Any reordering here must be
     * mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isApplicable) 1 else 0)
        parcel.writeValue(flatRate)
        parcel.writeValue(interestRate)
        parcel.writeValue(estimatedMonthlyCost)
        parcel.writeValue(totalInterestCost)
        parcel.writeString(currency)
        parcel.writeString(redirectUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this Creator by the name CREATOR; newArray returns an array of nulls of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<LoanCalculation> {
        override fun createFromParcel(parcel: Parcel): LoanCalculation = LoanCalculation(parcel)

        override fun newArray(size: Int): Array<LoanCalculation?> = arrayOfNulls(size)
    }
}
