package co.norraren.seezr.presentation.base

import android.os.Parcel

/**
 * Reads an [OpenMyCarsTab] command from its index in a parcel.
 */
internal object IndexedCommandReader : Func<OpenMyCarsTab> {
    override fun invoke(source: Parcel): OpenMyCarsTab {
        // Reads one int; the writer must store the index as an int.
        val index = source.readInt()

        return OpenMyCarsTab(index)
    }
}
