/*
 * Rebuilds the listing details command from a parcel by reading one SaleCar with that class's
 * loader. A null read fails at the !! with a NullPointerException.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

internal object OpenListingDetailsScreenParcelFactory : (Parcel) -> OpenListingDetailsScreen {
    override fun invoke(parcel: Parcel): OpenListingDetailsScreen {
        return OpenListingDetailsScreen(
            parcel.readParcelable<Parcelable>(SaleCar::class.java.classLoader)!! as SaleCar
        )
    }
}
