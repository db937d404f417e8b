package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable

/**
 * Extra listing data, mostly for online sales. salesDescription and salesBenefits are HTML,
 * serviceReportUri points at a PDF. Every field may be missing.
 */
data class Meta(
    val isExclusiveOffer: Boolean? = null,
    val priceMonthly: Double? = null,
    val sellerLogoUri: String? = null,
    val serviceReportUri: String? = null,
    val salesDescription: String? = null,
    val salesBenefits: String? = null,
    val onlineSaleCollapsables: List<OnlineSaleCollapsables>? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. readValue keeps a null flag or price null, and a
     * null list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(OnlineSaleCollapsables)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isExclusiveOffer)
        parcel.writeValue(priceMonthly)
        parcel.writeString(sellerLogoUri)
        parcel.writeString(serviceReportUri)
        parcel.writeString(salesDescription)
        parcel.writeString(salesBenefits)
        parcel.writeTypedList(onlineSaleCollapsables)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta = Meta(parcel)

        override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
    }
}
