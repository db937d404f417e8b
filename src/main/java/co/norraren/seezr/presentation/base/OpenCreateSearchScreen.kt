/*
 * Parcelable command holding search-creation params and an optional search id, written after the
 * base class's data. It hand-writes equals, hashCode and toString over both fields, the same
 * result a data class would give. Its creator-map reader, OpenCreateSearchScreenCommandCreator,
 * must read the params before the id.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import co.norraren.seezr.search.CreateSearchParams

class OpenCreateSearchScreen(
    val createSearchParams: CreateSearchParams,
    val searchId: String?
) : ParcelableCommand() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(createSearchParams, 0)
        dest.writeString(searchId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenCreateSearchScreen) return false

        if (createSearchParams != other.createSearchParams) return false
        if (searchId != other.searchId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createSearchParams.hashCode()
        // A null searchId adds 0, so params with hash 5 and no id give 31 * 5 = 155.
        result = 31 * result + (searchId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OpenCreateSearchScreen(createSearchParams=$createSearchParams, searchId=$searchId)"
    }


}
