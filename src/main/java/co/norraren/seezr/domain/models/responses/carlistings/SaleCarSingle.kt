/*
 * Defines the listing model that Gson fills from JSON and that screens pass to each other as a
 * Parcelable. Data goes out through writeToParcel and comes back through the Parcel constructor,
 * which CREATOR calls. Both walk every constructor field in one fixed order, so adding, removing
 * or reordering a field means changing both places together. The CarListing overrides never mutate
 * the receiver: clone, copyWithDeepLink and map each return a new instance built by copy().
 */
package co.norraren.seezr.domain.models.responses.carlistings

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.interactor.onlinebuying.Order
import com.google.gson.annotations.SerializedName

/**
 * A car for sale. The same shape also carries a saved search: then the filter fields below
 * (price_min ... transmissions, make_logo_uri, estimated_count) are set and most listing fields
 * are empty. Fields named as in the JSON keep their snake_case names; the camelCase ones map to
 * snake_case through the app's Gson. Every parameter has a default, so Gson builds it through the
 * no-argument constructor and a missing key keeps its default.
 */
data class SaleCar(
    override val id: String = "",
    override val active: Boolean = false,
    override var make: String? = null,
    override var model: String? = null,
    override var submodel: String? = null,
    override val makeId: String? = null,
    override val modelId: String? = null,
    override val submodelId: String? = null,
    override val year: Int? = null,
    override val mileage: Int? = null,
    val estimated_mileage: Int? = null,
    val price: Int? = null,
    val negotiated_price: Double? = null,
    val market_estimate: Int? = null,
    override val currency: String? = null,
    override val countryCode: String? = null,
    val city: String? = null,
    override val bodyType: String? = null,
    override val imageUris: List<String>? = null,
    val created_at: String? = null,
    override val source: Source? = null,
    override val originLink: String? = null,
    override var deepLink: String? = null,
    override var isFavorite: Boolean = false,
    override var contactedSeller: Boolean = false,
    override val contactOptions: List<SellerContactOptions>? = null,
    override val meta: Meta? = null,
    val is_featured: Boolean = false,
    val is_certified: Boolean = false,
    val deal_category: DealCategoryInt? = null,
    val hot_deal_likelihood: Double? = null,
    val hot_deal_show: Boolean = false,
    val regional_spec: String? = null,
    val transmission: String? = null,
    val num_doors: Int? = null,
    val engine_displacement: Double? = null,
    val fuel_type: String? = null,
    val exterior_color: String? = null,
    val tags: List<String>? = null,
    val allow_show_images: Boolean = false,
    val isNew: Boolean = false,
    val isOnlineBuying: Boolean = false,
    // Named explicitly: the naming policy alone would give "is_available_for_r_t_a_flow".
    @SerializedName("is_available_for_rta_flow")
    val isAvailableForRTAFlow: Boolean = false,
    val isLoanApplicable: Boolean = false,
    val isInspectable: Boolean = false,
    val allowVisitSource: Boolean = false,
    val make_logo_uri: String? = null,
    val price_min: Int? = null,
    val price_max: Int? = null,
    val mileage_min: Int? = null,
    val mileage_max: Int? = null,
    val year_min: Int? = null,
    val year_max: Int? = null,
    val body_types: List<String>? = null,
    val exterior_colors: List<String>? = null,
    val condition: String? = null,
    val fuel_types: List<String>? = null,
    val regional_specs: List<String>? = null,
    val transmissions: List<String>? = null,
    val estimated_count: Int? = null,
    val order: Order? = null
) : Parcelable, CarListing<SaleCar> {

    /**
     * These body properties sit outside the primary constructor, so copy(), equals and parcelling
     * skip them. created_at_formatted is the cache of the formattedCreationDate extension and
     * expanded is the open state of a search history row.
     */
    override val isLeasing: Boolean = false
    // Null means the date is not formatted yet. formattedCreationDate sets it from created_at on
    // first read. While created_at is null it stays null, so every read tries again.
    var created_at_formatted: String? = null
    // This is a var on the object itself, so toggling it through one reference is seen by every
    // holder of that same instance.
    var expanded: Boolean = false

    // Recomputed on each read from meta, so it is false both when meta is null and when meta has
    // no serviceReportUri.
    val hasServiceReportURI: Boolean
        get() = meta?.serviceReportUri != null

    /**
     * Reads must mirror writeToParcel field for field, in the same order and with the same types.
     * Nullable numbers and flags go through readValue so that null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readParcelable(Source::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(SellerContactOptions),
        parcel.readParcelable(Meta::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(DealCategoryInt::class.java.classLoader),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(Order::class.java.classLoader)
    )

    // The result's var fields, such as isFavorite or deepLink, can be reassigned without touching
    // this instance.
    override fun clone(): SaleCar {
        // copy() is shallow, so the lists, meta and order stay shared with the original.
        return this.copy()
    }

    // Only deepLink differs from the receiver. Passing null gives a copy with no deep link.
    override fun copyWithDeepLink(deepLink: String?): SaleCar {
        return this.copy(deepLink = deepLink)
    }

    // All three names are replaced together, so a null argument clears that name instead of
    // keeping the current one. For example, map("A", null, null) leaves model and submodel null.
    // makeId, modelId and submodelId are kept as they are.
    override fun map(makeName: String?, modelName: String?, submodelName: String?): SaleCar {
        return this.copy(
            make = makeName,
            model = modelName,
            submodel = submodelName
        )
    }

    // Writes the fields in exactly the order the Parcel constructor reads them; a mismatch in
    // order or kind shifts every later read. Booleans go out as one byte, 1 or 0, and are read
    // back as != 0. Nullable Int and Double values go through writeValue, which tags the value's
    // type so that null survives. For example, year = null comes back as null through readValue
    // and as? Int.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null here, and the reading side relies on that: it unwraps the first string
        // with !!.
        parcel.writeString(id)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(submodel)
        parcel.writeString(makeId)
        parcel.writeString(modelId)
        parcel.writeString(submodelId)
        parcel.writeValue(year)
        parcel.writeValue(mileage)
        parcel.writeValue(estimated_mileage)
        parcel.writeValue(price)
        parcel.writeValue(negotiated_price)
        parcel.writeValue(market_estimate)
        parcel.writeString(currency)
        parcel.writeString(countryCode)
        parcel.writeString(city)
        parcel.writeString(bodyType)
        // writeStringList keeps null apart from an empty list. On the reading side,
        // createStringArrayList returns null for a list that was written as null.
        parcel.writeStringList(imageUris)
        parcel.writeString(created_at)
        // writeParcelable records the object's class name before its contents. The reader needs
        // Source's class loader to find that class, and a null source is read back as null.
        parcel.writeParcelable(source, flags)
        parcel.writeString(originLink)
        parcel.writeString(deepLink)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeByte(if (contactedSeller) 1 else 0)
        // The list is written without per-element class names, so the reader must build it with
        // SellerContactOptions' own CREATOR, as createTypedArrayList(SellerContactOptions) does.
        parcel.writeTypedList(contactOptions)
        // Read back with Meta's class loader. writeParcelable only accepts meta because its type
        // is Parcelable.
        parcel.writeParcelable(meta, flags)
        parcel.writeByte(if (is_featured) 1 else 0)
        parcel.writeByte(if (is_certified) 1 else 0)
        parcel.writeParcelable(deal_category, flags)
        // hot_deal_likelihood is a Double, so the reader casts it with as? Double; casting it with
        // as? Int would give null.
        parcel.writeValue(hot_deal_likelihood)
        parcel.writeByte(if (hot_deal_show) 1 else 0)
        parcel.writeString(regional_spec)
        parcel.writeString(transmission)
        parcel.writeValue(num_doors)
        parcel.writeValue(engine_displacement)
        parcel.writeString(fuel_type)
        parcel.writeString(exterior_color)
        parcel.writeStringList(tags)
        parcel.writeByte(if (allow_show_images) 1 else 0)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeByte(if (isOnlineBuying) 1 else 0)
        parcel.writeByte(if (isAvailableForRTAFlow) 1 else 0)
        parcel.writeByte(if (isLoanApplicable) 1 else 0)
        parcel.writeByte(if (isInspectable) 1 else 0)
        parcel.writeByte(if (allowVisitSource) 1 else 0)
        parcel.writeString(make_logo_uri)
        // The saved-search bounds are nullable Ints, each written with writeValue, so an unset
        // bound stays null instead of becoming 0.
        parcel.writeValue(price_min)
        parcel.writeValue(price_max)
        parcel.writeValue(mileage_min)
        parcel.writeValue(mileage_max)
        parcel.writeValue(year_min)
        parcel.writeValue(year_max)
        parcel.writeStringList(body_types)
        parcel.writeStringList(exterior_colors)
        parcel.writeString(condition)
        parcel.writeStringList(fuel_types)
        parcel.writeStringList(regional_specs)
        parcel.writeStringList(transmissions)
        parcel.writeValue(estimated_count)
        // order is the last field on both sides. New fields belong after it in writeToParcel, with
        // a matching last read in the constructor.
        parcel.writeParcelable(order, flags)
    }

    // 0 means the parcelled contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android unparcels through the static CREATOR field, and naming the companion CREATOR
    // provides that field.
    companion object CREATOR : Parcelable.Creator<SaleCar> {
        override fun createFromParcel(parcel: Parcel): SaleCar {
            return SaleCar(parcel)
        }

        /**
         * Gives the framework an array of empty slots to fill when it unparcels several cars.
         */
        override fun newArray(size: Int): Array<SaleCar?> {
            return arrayOfNulls(size)
        }
    }
}
