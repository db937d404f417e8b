/*
 * Parcel creator that ignores the parcel and always returns its one stored value, reading no
 * bytes.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import android.os.Parcelable

internal class ConstantParcelCreator<T>(
        private val value: T
) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel?): T = value
    override fun newArray(size: Int): Array<out T> = throw NotImplementedError()
}
