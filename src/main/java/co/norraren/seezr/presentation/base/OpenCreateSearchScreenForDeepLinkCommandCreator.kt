package co.norraren.seezr.presentation.base

import android.os.Parcel

internal object OpenCreateSearchScreenForDeepLinkCommandCreator : (Parcel) -> OpenCreateSearchScreenForDeepLinkCommand {
    /**
     * The command's Parcel constructor does all of the reading.
     */
    override fun invoke(parcel: Parcel): OpenCreateSearchScreenForDeepLinkCommand = OpenCreateSearchScreenForDeepLinkCommand(parcel)
}
