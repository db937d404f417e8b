/*
 * Carries the options for opening the car specs picker and lets them travel in a Parcel: the specs
 * chosen so far, an optional last step, and two flags. By default it holds an empty CarSpecs, has
 * no step limit, and turns both flags on.
 */
package co.norraren.seezr.presentation.carspecspicker

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.CarSpecs

data class CarSpecsPickerRequest(val carSpecs: CarSpecs = CarSpecs(),
                                 val upToStep: PickerStep? = null,
                                 val returnResult: Boolean = true,
                                 val allowAllItemsOnLastStep: Boolean = true) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them, so changing one side alone
     * shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<co.norraren.seezr.domain.models.CarSpecs>(co.norraren.seezr.domain.models.CarSpecs::class.java.classLoader)!!,
        source.readValue(Int::class.java.classLoader)?.let { PickerStep.values()[it as Int] },
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(carSpecs, 0)
        // writeValue keeps a null step as null. The ordinal is mapped back through
        // PickerStep.values(), so reordering that enum changes which step is restored.
        dest.writeValue(upToStep?.ordinal)
        dest.writeInt((if (returnResult) 1 else 0))
        dest.writeInt((if (allowAllItemsOnLastStep) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarSpecsPickerRequest> = object : Parcelable.Creator<CarSpecsPickerRequest> {
            override fun createFromParcel(source: Parcel): CarSpecsPickerRequest = CarSpecsPickerRequest(source)
            override fun newArray(size: Int): Array<CarSpecsPickerRequest?> = arrayOfNulls(size)
        }
    }
}
