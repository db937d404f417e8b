/*
 * Carries the car specs, year and mileage as a Parcelable, so they can travel in an Intent or
 * Bundle.
 */
package co.norraren.seezr.presentation.carvaluation

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.CarSpecs

data class ValuationParams(
        val carSpecs: CarSpecs = CarSpecs(),
        val year: String? = null,
        val mileage: String? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: specs, then year, then mileage. A
     * parcel with no CarSpecs throws NullPointerException here.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<CarSpecs>(CarSpecs::class.java.classLoader)!!,
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Any change to this write order must be matched in the Parcel constructor.
        writeParcelable(carSpecs, 0)
        writeString(year)
        writeString(mileage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValuationParams> = object : Parcelable.Creator<ValuationParams> {
            override fun createFromParcel(source: Parcel): ValuationParams = ValuationParams(source)
            override fun newArray(size: Int): Array<ValuationParams?> = arrayOfNulls(size)
        }
    }
}
