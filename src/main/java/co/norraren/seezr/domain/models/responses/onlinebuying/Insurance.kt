/*
 * Groups insurance options, existing applications and form fields, and parcels the three lists in
 * a fixed order. On the way back, each element is rebuilt through its own type's CREATOR.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class Insurance (
        val options      : List<InsuranceOption>? = null,
        val applications : List<InsuranceApplication>? = null,
        val formFields   : List<FormField>) : Parcelable {
    
    /**
     * A list written as null reads back as null, so options and applications may be missing.
     * formFields is required, and the !! throws if it is absent.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(InsuranceOption.CREATOR),
            parcel.createTypedArrayList(InsuranceApplication.CREATOR),
            parcel.createTypedArrayList(FormField.CREATOR)!!
    )
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(options)
        parcel.writeTypedList(applications)
        parcel.writeTypedList(formFields)
    }

    /**
     * The companion itself is named CREATOR, so it is exposed as the static CREATOR field that
     * Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<Insurance> {
        override fun createFromParcel(parcel: Parcel) = Insurance(parcel)
        override fun newArray(size: Int): Array<Insurance?> = arrayOfNulls(size)
    }
}
