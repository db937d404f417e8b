/*
 * Rebuilds an OpenCreateSearchScreenForDeepLink by passing the whole Parcel to its constructor,
 * which does all the reading.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

internal object OpenCreateSearchScreenForDeepLinkCommandCreator : (Parcel) -> OpenCreateSearchScreenForDeepLink {
    override fun invoke(parcel: Parcel): OpenCreateSearchScreenForDeepLink = OpenCreateSearchScreenForDeepLink(parcel)
}
