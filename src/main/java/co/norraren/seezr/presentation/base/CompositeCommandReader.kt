package co.norraren.seezr.presentation.base

import android.os.Parcel

internal object CompositeCommandReader : Func<CompositeCommand> {
    override fun invoke(source: Parcel): CompositeCommand {
        // The count comes first; each nested command wrote its own class name, so each is read
        // back through ParcelableCommand.CREATOR.
        val commands = Array(source.readInt()) { ParcelableCommand.CREATOR.createFromParcel(source) }

        return CompositeCommand(*commands)
    }
}
