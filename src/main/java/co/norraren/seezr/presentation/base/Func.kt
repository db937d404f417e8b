package co.norraren.seezr.presentation.base

import android.os.Parcel

/**
 * A reader that makes a command from a parcel whose class name has already been read.
 */
internal typealias Func<T> = (Parcel) -> T
