/*
 * Deep-link create-search command as a data class. Its parcel constructor reads the params, then
 * the nullable id, matching the write order. The !! throws when the params read back null.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.search.CreateSearchParams

data class OpenCreateSearchScreenForDeepLink(
    val createSearchParams: CreateSearchParams,
    val searchId: String? = null
) : ParcelableCommand() {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(CreateSearchParams::class.java.classLoader)!! as CreateSearchParams,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(createSearchParams, 0)
        dest.writeString(searchId)
    }
}
