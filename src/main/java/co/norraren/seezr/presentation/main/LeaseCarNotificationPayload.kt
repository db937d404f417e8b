/*
 * Parcelable bundle of a lease car, its sale car and the name of the screen it came from, carried
 * in MainActivity's launch intent. createFromParcel reads the fields in the exact order
 * writeToParcel writes them, and any null read back throws.
 */
package co.norraren.seezr.presentation.main

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

data class LeaseCarNotificationPayload(
    val leaseCar: LeaseCar,
    val saleCar: SaleCar,
    val comingFromWhichScreen: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LeaseCarNotificationPayload> {
        override fun createFromParcel(source: Parcel): LeaseCarNotificationPayload {
            return LeaseCarNotificationPayload(
                source.readParcelable<LeaseCar>(LeaseCar::class.java.classLoader)!!,
                source.readParcelable<SaleCar>(SaleCar::class.java.classLoader)!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LeaseCarNotificationPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes must match the reads in createFromParcel.
        dest.writeParcelable(leaseCar, 0)
        dest.writeParcelable(saleCar, 0)
        dest.writeString(comingFromWhichScreen)
    }

    override fun describeContents(): Int {
        return 0
    }
}
