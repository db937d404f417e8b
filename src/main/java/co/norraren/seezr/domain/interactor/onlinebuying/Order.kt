/*
 * Represents an order in the online buying flow and is made Parcelable by hand so it can travel
 * between Android components. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them: five strings, nine nested Parcelables, then one int. Adding, removing
 * or reordering a property means changing both places in step, or later values are read into the
 * wrong fields. Nested objects are parcelled through their own Parcelable implementations.
 */
package co.norraren.seezr.domain.interactor.onlinebuying

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.responses.onlinebuying.CostStructure
import co.norraren.seezr.domain.models.responses.onlinebuying.Customer
import co.norraren.seezr.domain.models.responses.onlinebuying.Delivery
import co.norraren.seezr.domain.models.responses.onlinebuying.Deposit
import co.norraren.seezr.domain.models.responses.onlinebuying.Financing
import co.norraren.seezr.domain.models.responses.onlinebuying.Insurance
import co.norraren.seezr.domain.models.responses.onlinebuying.Listing
import co.norraren.seezr.domain.models.responses.onlinebuying.Registration
import co.norraren.seezr.domain.models.responses.onlinebuying.Vehicle

/**
 * id is the only required property. insuranceOptionChosen defaults to -1, and every other property
 * defaults to null.
 */
data class Order(
    val id: String,
    val state: String? = null,

    /**
     * this state is used by the app
     */
    val appState: String? = null,

    val listingId: String? = null,
    val currency: String? = null,
    val customer: Customer? = null,
    val vehicle: Vehicle? = null,
    val financing: Financing? = null,
    val registration: Registration? = null,
    val listing: Listing? = null,
    val costStructure: CostStructure? = null,
    val deposit: Deposit? = null,
    val insurance: Insurance? = null,
    val delivery: Delivery? = null,
    val insuranceOptionChosen : Int = -1,
) : Parcelable {
    /**
     * readString()!! throws if id was written as null. Each readParcelable gets its type's class
     * loader so that type can be instantiated. A null written by writeParcelable reads back as
     * null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<Customer>(Customer::class.java.classLoader),
        source.readParcelable<Vehicle>(Vehicle::class.java.classLoader),
        source.readParcelable<Financing>(Financing::class.java.classLoader),
        source.readParcelable<Registration>(Registration::class.java.classLoader),
        source.readParcelable<Listing>(Listing::class.java.classLoader),
        source.readParcelable<CostStructure>(CostStructure::class.java.classLoader),
        source.readParcelable<Deposit>(Deposit::class.java.classLoader),
        source.readParcelable<Insurance>(Insurance::class.java.classLoader),
        source.readParcelable<Delivery>(Delivery::class.java.classLoader),
        source.readInt()
    )

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(state)
        writeString(appState)
        writeString(listingId)
        writeString(currency)
        // writeParcelable records null fields as null, which readParcelable in the constructor
        // reads back as null.
        writeParcelable(customer, flags)
        writeParcelable(vehicle, flags)
        writeParcelable(financing, flags)
        writeParcelable(registration, flags)
        writeParcelable(listing, flags)
        writeParcelable(costStructure, flags)
        writeParcelable(deposit, flags)
        writeParcelable(insurance, flags)
        writeParcelable(delivery, flags)
        writeInt(insuranceOptionChosen)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order = Order(source)
            // Returns an array of nulls that the framework fills in.
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
