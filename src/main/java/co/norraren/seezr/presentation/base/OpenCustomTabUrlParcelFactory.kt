/*
 * Parcel reader for the creator map that delegates to OpenCustomTabUrl's parcel constructor.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

internal object OpenCustomTabUrlParcelFactory : (Parcel) -> OpenCustomTabUrl {
    override fun invoke(parcel: Parcel): OpenCustomTabUrl = OpenCustomTabUrl(parcel)
}
