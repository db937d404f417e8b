/*
 * Holds an online-buying order as a response model and lets Android pass it between components by
 * flattening it into a Parcel. writeToParcel and the Parcel constructor form a matched pair that
 * must handle fields in the same sequence. Nested objects such as the customer, vehicle and
 * delivery each flatten and rebuild themselves through their own Parcelable code.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

data class OrderResponse(
    val version: Int,
    val id: Int,
    val reference: String,
    val state: String,
    val appState: String,
    val currency: String,
    val needSupport: Boolean,
    val supportEmail: String,
    val supportPhone: String,
    val startedAt: String,
    val contactEmail: String,
    val contactPhone: String,
    val listingId: String,
    val dealershipId: Int,
    val customer: Customer,
    val vehicle: Vehicle,
    val listing: Listing,
    val costStructure: CostStructure,
    val deposit: Deposit,
    val financing: Financing,
    val insurance: Insurance,
    val purchaseAgreement: String? = null,
    val registration: Registration,
    val delivery: Delivery
): Parcelable {
	/**
	 * Each read takes the next value written by writeToParcel, so adding, dropping or reordering a
	 * field on only one side misaligns every later read. The !! throws if a null turns up, and
	 * only purchaseAgreement may come back null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readByte() != 0.toByte(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readParcelable(Customer::class.java.classLoader)!!,
		parcel.readParcelable(Vehicle::class.java.classLoader)!!,
		parcel.readParcelable(Listing::class.java.classLoader)!!,
		parcel.readParcelable(CostStructure::class.java.classLoader)!!,
		parcel.readParcelable(Deposit::class.java.classLoader)!!,
		parcel.readParcelable(Financing::class.java.classLoader)!!,
		parcel.readParcelable(Insurance::class.java.classLoader)!!,
		parcel.readString(),
		parcel.readParcelable(Registration::class.java.classLoader)!!,
		parcel.readParcelable(Delivery::class.java.classLoader)!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(version)
		parcel.writeInt(id)
		parcel.writeString(reference)
		parcel.writeString(state)
		parcel.writeString(appState)
		parcel.writeString(currency)
		// Stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
		parcel.writeByte(if (needSupport) 1 else 0)
		parcel.writeString(supportEmail)
		parcel.writeString(supportPhone)
		parcel.writeString(startedAt)
		parcel.writeString(contactEmail)
		parcel.writeString(contactPhone)
		parcel.writeString(listingId)
		parcel.writeInt(dealershipId)
		// writeParcelable records the object's class name before its contents, which is why the
		// reader passes each nested class's loader.
		parcel.writeParcelable(customer, flags)
		parcel.writeParcelable(vehicle, flags)
		parcel.writeParcelable(listing, flags)
		parcel.writeParcelable(costStructure, flags)
		parcel.writeParcelable(deposit, flags)
		parcel.writeParcelable(financing, flags)
		parcel.writeParcelable(insurance, flags)
		parcel.writeString(purchaseAgreement)
		parcel.writeParcelable(registration, flags)
		parcel.writeParcelable(delivery, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The companion's name gives the class the static CREATOR field Android looks up when
	 * unparcelling.
	 */
	companion object CREATOR : Parcelable.Creator<OrderResponse> {
		override fun createFromParcel(parcel: Parcel): OrderResponse {
			return OrderResponse(parcel)
		}

		override fun newArray(size: Int): Array<OrderResponse?> {
			return arrayOfNulls(size)
		}
	}
}
