/*
 * A parcelable command for search results reached through a deep link, and unlike
 * OpenSearchResultsScreen its search id is non-null.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

import co.norraren.seezr.domain.models.requests.CarsListingParameters

/**
 * Open search results screen from a deep link.
 */
data class OpenSearchResultsScreenForDeepLink(
        val searchId: String,
        val carsListingParameters: CarsListingParameters
) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The fields follow the class name in this order, so any reader must take the string
        // before the parcelable.
        dest.writeString(searchId)
        dest.writeParcelable(carsListingParameters, 0)
    }
}
