/*
 * Rebuilds an OpenCreateSearchScreen from a Parcel by reading a non-null CreateSearchParams, then
 * a string, in the order they were written.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import co.norraren.seezr.search.CreateSearchParams

internal object OpenCreateSearchScreenCommandCreator : (Parcel) -> OpenCreateSearchScreen {
    override fun invoke(parcel: Parcel) = OpenCreateSearchScreen(
        parcel.readParcelable<CreateSearchParams>(CreateSearchParams::class.java.classLoader)!!,
        parcel.readString()
    )
}
