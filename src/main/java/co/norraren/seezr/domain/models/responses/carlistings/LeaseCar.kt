/*
 * A car lease listing that can travel between Android components through a Parcel. The Parcel
 * constructor rebuilds an instance by reading fields in exactly the order writeToParcel writes
 * them, so the two must change together. Fields declared in the class body sit outside the primary
 * constructor, so neither the Parcel round trip nor any copy carries them. clone, copyWithDeepLink
 * and map all return new instances built with the data class copy.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable

data class LeaseCar(
    override val active: Boolean = false,
    override val bodyType: String? = null,
    override val contactOptions: List<SellerContactOptions> = emptyList(),
    override val countryCode: String? = null,
    val created_at: String? = null,
    override val currency: String? = null,
    override val id: String,
    override var imageUris: List<String>? = null,
    val is_official: Boolean = false,
    var lease_details : LeaseDetails? = null,
    var extra_info : List<ExtraInformation>? = null,
    var info : List<ExtraInformation>? = null,
    var lease_options : List<LeaseDetails>? = null,
    var requirements : List<ExtraInformation>? = null,
    var vendor_id : Int = 0,
    var vendor_name: String? = null,
    val logo_uri: String? = null,
    override val makeId: String? = null,
    override var make: String? = null,
    override val mileage: Int = 0,
    override val modelId: String? = null,
    override var model: String? = null,
    val note: String? = null,
    override val submodelId: String? = null,
    override var submodel: String? = null,
    val updated_at: String? = null,
    override val year: Int = 0,
    override var deepLink: String? = null,
    override var contactedSeller: Boolean = false,
) : Parcelable, CarListing<LeaseCar> {

    /**
     * Body properties are not parcelled and not passed on by copy(), so an isFavorite set to true
     * comes back false after clone, map, copyWithDeepLink or unparcelling.
     */
    override val meta: Meta? = null
    override val originLink: String? = null
    override val source: Source? = null
    override var isFavorite: Boolean = false
    override val isLeasing: Boolean = true

    /**
     * Each read must match the write at the same position in writeToParcel, for example the fifth
     * read is created_at because created_at is written fifth; a field added in one place but not
     * the other shifts every later value. The id read uses !!, so a parcel holding a null id
     * throws here. A null contact list comes back as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createTypedArrayList(SellerContactOptions.CREATOR) ?: emptyList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(LeaseDetails::class.java.classLoader),
        parcel.createTypedArrayList(ExtraInformation),
        parcel.createTypedArrayList(ExtraInformation),
        parcel.createTypedArrayList(LeaseDetails),
        parcel.createTypedArrayList(ExtraInformation),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
    )

    /**
     * copy() is shallow, so the clone shares its lists and lease_details object with the original.
     */
    override fun clone(): LeaseCar {
        return this.copy()
    }

    override fun copyWithDeepLink(deepLink: String?): LeaseCar {
        return this.copy(deepLink = deepLink)
    }

    /**
     * Only the display names change; makeId, modelId and submodelId stay as they were. Passing
     * null for a name clears it.
     */
    override fun map(makeName: String?, modelName: String?, submodelName: String?): LeaseCar {
        return this.copy(
            make = makeName,
            model = modelName,
            submodel = submodelName
        )
    }

    /**
     * Booleans go out as bytes 1 or 0, and the reader treats any nonzero byte as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(bodyType)
        parcel.writeTypedList(contactOptions)
        parcel.writeString(countryCode)
        parcel.writeString(created_at)
        parcel.writeString(currency)
        parcel.writeString(id)
        parcel.writeStringList(imageUris)
        parcel.writeByte(if (is_official) 1 else 0)
        parcel.writeParcelable(lease_details,flags)
        parcel.writeTypedList(extra_info)
        parcel.writeTypedList(info)
        parcel.writeTypedList(lease_options)
        parcel.writeTypedList(requirements)
        parcel.writeInt(vendor_id)
        parcel.writeString(vendor_name)
        parcel.writeString(logo_uri)
        parcel.writeString(makeId)
        parcel.writeString(make)
        parcel.writeInt(mileage)
        parcel.writeString(modelId)
        parcel.writeString(model)
        parcel.writeString(note)
        parcel.writeString(submodelId)
        parcel.writeString(submodel)
        parcel.writeString(updated_at)
        parcel.writeInt(year)
        parcel.writeString(deepLink)
        parcel.writeByte(if (contactedSeller) 1 else 0)
    }

    /**
     * Returning 0 declares that no file descriptors are written to the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<LeaseCar> {
        override fun createFromParcel(parcel: Parcel): LeaseCar {
            return LeaseCar(parcel)
        }

        override fun newArray(size: Int): Array<LeaseCar?> {
            return arrayOfNulls(size)
        }
    }
}
