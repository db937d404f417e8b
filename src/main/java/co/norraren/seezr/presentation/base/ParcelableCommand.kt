/*
 * The base for commands that can go into a parcel. Each instance first writes its concrete class
 * name, and subclasses call super before they append their own fields. CREATOR reads that name
 * back, looks up the matching creator in CommandCreatorRegistry and lets it read the remaining
 * fields, so the write order and the read order must stay the same.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import android.os.Parcelable

abstract class ParcelableCommand : Command, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this::class.java.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableCommand> {
            override fun createFromParcel(source: Parcel): ParcelableCommand {
                // The class name written first by writeToParcel selects the concrete creator.
                val creator = source.readString()!!

                // If the name has no entry, !! throws NullPointerException before any field is
                // read.
                return (CommandCreatorRegistry[creator]!! as Parcelable.Creator<*>)
                        .createFromParcel(source) as ParcelableCommand
            }

            override fun newArray(size: Int): Array<ParcelableCommand?> = arrayOfNulls(size)
        }
    }
}
