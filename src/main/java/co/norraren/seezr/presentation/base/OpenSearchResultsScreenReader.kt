/*
 * Reads the OpenSearchResultsScreen fields in the order they were written, after the class name
 * has already been taken from the parcel.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

import co.norraren.seezr.domain.models.requests.CarsListingParameters

internal object OpenSearchResultsScreenReader : Func<OpenSearchResultsScreen> {
    override fun invoke(parcel: Parcel): OpenSearchResultsScreen {
        val searchId = parcel.readString()
        // The class loader is needed to create the nested parcelable, and !! throws
        // NullPointerException if null was read.
        val parameters = parcel.readParcelable<CarsListingParameters>(CarsListingParameters::class.java.classLoader)!!

        return OpenSearchResultsScreen(searchId, parameters)
    }
}
