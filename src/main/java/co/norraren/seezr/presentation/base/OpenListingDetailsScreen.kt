/*
 * Parcels a listing-details command: the base class's part first, then the sale car.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

/**
 * Opens the details screen of a listing.
 */
data class OpenListingDetailsScreen(val saleCar: SaleCar) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters here, because readers take the class name before the car.
        super.writeToParcel(dest, flags)

        dest.writeParcelable(saleCar, 0)
    }
}
