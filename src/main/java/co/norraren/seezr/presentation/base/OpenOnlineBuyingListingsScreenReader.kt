/*
 * Rebuilds OpenOnlineBuyingListingsScreen from a parcel whose class name has already been read,
 * and takes params as written, null included.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

internal object OpenOnlineBuyingListingsScreenReader : Func<OpenOnlineBuyingListingsScreen> {

    override fun invoke(parcel: Parcel): OpenOnlineBuyingListingsScreen {
        val params = parcel.readString()

        return OpenOnlineBuyingListingsScreen(params)
    }
}
