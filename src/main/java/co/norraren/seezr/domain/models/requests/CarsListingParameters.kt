package co.norraren.seezr.domain.models.requests

import android.os.Parcel
import android.os.Parcelable

/**
 * Search filters. Every field is optional and a null one applies no filter. Callers also build it
 * positionally, so the order of the first fifteen parameters must stay as it is. Sent as a JSON
 * body in snake_case (make_id, price_min, body_types, deal_category, is_certified...).
 */
data class CarsListingParameters(
    val makeId: String? = null,
    val modelId: String? = null,
    val submodelId: String? = null,
    val priceMin: Int? = null,
    val priceMax: Int? = null,
    val mileageMin: Int? = null,
    val mileageMax: Int? = null,
    val yearMin: Int? = null,
    val yearMax: Int? = null,
    val bodyTypes: List<String>? = null,
    val exteriorColors: List<String>? = null,
    val condition: String? = null,
    val fuelTypes: List<String>? = null,
    val regionalSpecs: List<String>? = null,
    val transmissions: List<String>? = null,
    val dealCategory: Int? = null,
    val isCertified: Boolean? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. readValue keeps a null number or flag null, and a
     * null list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(makeId)
        parcel.writeString(modelId)
        parcel.writeString(submodelId)
        parcel.writeValue(priceMin)
        parcel.writeValue(priceMax)
        parcel.writeValue(mileageMin)
        parcel.writeValue(mileageMax)
        parcel.writeValue(yearMin)
        parcel.writeValue(yearMax)
        parcel.writeStringList(bodyTypes)
        parcel.writeStringList(exteriorColors)
        parcel.writeString(condition)
        parcel.writeStringList(fuelTypes)
        parcel.writeStringList(regionalSpecs)
        parcel.writeStringList(transmissions)
        parcel.writeValue(dealCategory)
        parcel.writeValue(isCertified)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarsListingParameters> {
        override fun createFromParcel(parcel: Parcel): CarsListingParameters = CarsListingParameters(parcel)

        override fun newArray(size: Int): Array<CarsListingParameters?> = arrayOfNulls(size)
    }
}
