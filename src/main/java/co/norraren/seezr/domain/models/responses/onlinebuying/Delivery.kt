/*
 * Describes how an order's car is handed over, with optional time slots, as nested Parcelables.
 * Delivery writes three nullable strings and then its slot list. Each TimeSlot writes itself
 * through its own writeToParcel. The Parcel constructor reads back in the same order and uses
 * TimeSlot.CREATOR to rebuild the list.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

import android.os.Parcel
import android.os.Parcelable

/**
 * type is "showroom_pickup" or "home_delivery". address is the customer's address and
 * showroomAddress the pickup place.
 */
data class Delivery(
    val type: String? = null,
    val address: String? = null,
    val showroomAddress: String? = null,
    val timeSlots: List<TimeSlot>? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. A null list round-trips as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(TimeSlot.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(address)
        parcel.writeString(showroomAddress)
        // writeTypedList writes a marker for a null list, which createTypedArrayList turns back
        // into null. An empty list stays empty.
        parcel.writeTypedList(timeSlots)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Delivery> {
        override fun createFromParcel(parcel: Parcel): Delivery = Delivery(parcel)

        override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
    }

    /**
     * deliveryFrom is an "HH:mm:ss" time.
     */
    data class TimeSlot(
        val deliveryFrom: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        /**
         * A TimeSlot is one nullable string, so writeString alone keeps a missing time null across
         * the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deliveryFrom)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TimeSlot> {
            override fun createFromParcel(parcel: Parcel): TimeSlot = TimeSlot(parcel)

            override fun newArray(size: Int): Array<TimeSlot?> = arrayOfNulls(size)
        }
    }
}
