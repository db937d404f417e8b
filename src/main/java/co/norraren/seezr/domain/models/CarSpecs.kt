/*
 * Parcelable selection of a car make, model and submodel, in which each deeper level requires the
 * one above it.
 */
package co.norraren.seezr.domain.models

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels

data class CarSpecs(
    val carMake: CarMakes? = null,
    val carModel: CarModels? = null,
    val carSubmodel: CarSubmodels? = null
) : Parcelable {

    /**
     * Runs on every construction path, including unparcelling; for example, CarSpecs(carModel = m)
     * with no make throws IllegalArgumentException.
     */
    init {
        if (carModel != null && carMake == null) {
            throw IllegalArgumentException("When carModel is not null, carMake must not be null as well.")
        }
        if (carSubmodel != null && carModel == null) {
            throw IllegalArgumentException("When carSubmodel is not null, carModel must not be null as well.")
        }
    }

    /**
     * Reads in the order writeToParcel writes: make, model, then submodel. Changing either order
     * would put values into the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<CarMakes?>(CarMakes::class.java.classLoader),
        source.readParcelable<CarModels?>(CarModels::class.java.classLoader),
        source.readParcelable<CarSubmodels?>(CarModels::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(carMake, 0)
        writeParcelable(carModel, 0)
        writeParcelable(carSubmodel, 0)
    }

    /**
     * Named CREATOR so that the Parcelable framework finds the static CREATOR field it requires.
     */
    companion object CREATOR : Parcelable.Creator<CarSpecs> {
        override fun createFromParcel(source: Parcel): CarSpecs = CarSpecs(source)
        override fun newArray(size: Int): Array<CarSpecs?> = arrayOfNulls(size)
    }
}
