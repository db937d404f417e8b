/*
 * Rebuilds an OpenLeaseDetails from a Parcel by reading one LeaseCar, and throws if that value is
 * null.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar

internal object LeaseCarStateCreator : (Parcel) -> OpenLeaseDetails {
    override fun invoke(parcel: Parcel) = OpenLeaseDetails(parcel.readParcelable<LeaseCar>(LeaseCar::class.java.classLoader)!!)
}
