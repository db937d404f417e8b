package co.norraren.seezr.presentation.base

import android.os.Parcel
import android.os.Parcelable

/**
 * Adapts a plain reader function to Parcelable.Creator, so stateless factory objects can serve as
 * creators.
 */
internal class FunctionParcelCreator<T>(
        private val creator: (Parcel) -> T
) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel) = creator(source)
    // Not expected to be called; throws rather than returning an array.
    override fun newArray(size: Int): Array<out T> = throw NotImplementedError()
}
