package co.norraren.seezr.presentation.base

import android.os.Parcel

/**
 * A command that is composed of a list of other parcelable commands.
 */
class CompositeCommand(
    vararg val commands: ParcelableCommand
) : ParcelableCommand() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // The count comes first so a reader knows how many nested commands follow.
        dest.writeInt(commands.size)
        commands.forEach { it.writeToParcel(dest, 0) }
    }
}
