/*
 * Records where a listing came from as five optional strings and parcels them. writeToParcel and
 * the Parcel constructor handle the fields in the same order, from origin_link first to
 * source_type last. readString returns null for each null that was written.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Source(
    val origin_link: String? = null,
    val scrape_site: String? = null,
    val source_country_code: String? = null,
    val source_name: String? = null,
    val source_type: String? = null
) : Parcelable {
    /**
     * Every field is nullable, so no read is unwrapped, and a Source whose fields are all null
     * round-trips unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin_link)
        parcel.writeString(scrape_site)
        parcel.writeString(source_country_code)
        parcel.writeString(source_name)
        parcel.writeString(source_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Source> {
        override fun createFromParcel(parcel: Parcel): Source {
            return Source(parcel)
        }

        override fun newArray(size: Int): Array<Source?> {
            return arrayOfNulls(size)
        }
    }
}
