package co.norraren.seezr.presentation.base

import android.os.Parcel

/**
 * Opens the my cars tab; targetFragment is the tab index inside it.
 */
data class OpenMyCarsTab(val targetFragment: Int = 0) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // IndexedCommandReader reads it back as one int.
        dest.writeInt(targetFragment)
    }
}
