/*
 * A parcelable command with optional params; a null value survives the parcel round trip because
 * writeString accepts null.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

/**
 * Open online buying listings screen.
 */
data class OpenOnlineBuyingListingsScreen(val params: String? = null) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(params)
    }
}
