package co.norraren.seezr.presentation.base

import android.os.Parcel
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar

/**
 * Opens the details screen of a lease car.
 */
data class OpenLeaseDetails(val leaseCar: LeaseCar) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(leaseCar, 0)
    }
}
