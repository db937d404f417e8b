/*
 * A parcelable command carrying an optional search id and the listing parameters to show.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

import co.norraren.seezr.domain.models.requests.CarsListingParameters

/**
 * Open search results screen.
 */
data class OpenSearchResultsScreen(
        val searchId: String?,
        val parameters: CarsListingParameters
) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // After the class name, the search id comes first and then the parameters, and
        // OpenSearchResultsScreenReader reads them in that same order.
        dest.writeString(searchId)
        dest.writeParcelable(parameters, 0)
    }
}
