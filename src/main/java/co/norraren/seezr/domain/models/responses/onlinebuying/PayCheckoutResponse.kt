/*
 * Carries the result of starting a checkout payment (transaction id, state, amount, currency and
 * the redirect, success and failure URLs) and makes it Parcelable so it can pass between Android
 * components.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

class PayCheckoutResponse(
    val transactionId: Int,
    val state: String,
    val amount: Long,
    val currency: String,
    val redirectUrl: String,
    val successUrl: String,
    val failureUrl: String
): Parcelable {
	/**
	 * Must read in writeToParcel's order. amount is a Long, so it is read with readLong, and any
	 * null string throws at its !!.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readLong(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(transactionId)
		parcel.writeString(state)
		parcel.writeLong(amount)
		parcel.writeString(currency)
		parcel.writeString(redirectUrl)
		parcel.writeString(successUrl)
		parcel.writeString(failureUrl)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PayCheckoutResponse> {
		override fun createFromParcel(parcel: Parcel): PayCheckoutResponse {
			return PayCheckoutResponse(parcel)
		}

		override fun newArray(size: Int): Array<PayCheckoutResponse?> {
			return arrayOfNulls(size)
		}
	}
}
