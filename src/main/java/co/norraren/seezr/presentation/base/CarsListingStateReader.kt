/*
 * Rebuilds an OpenSearchResultsScreenForDeepLink from a Parcel, reading a string and then
 * CarsListingParameters; the read order must match the write order, and a null for either throws.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import co.norraren.seezr.domain.models.requests.CarsListingParameters

object CarsListingStateReader : (Parcel) -> OpenSearchResultsScreenForDeepLink {
    override fun invoke(parcel: Parcel) =
            OpenSearchResultsScreenForDeepLink(
                    parcel.readString()!!,
                    parcel.readParcelable(CarsListingParameters::class.java.classLoader)!!
            )
}
