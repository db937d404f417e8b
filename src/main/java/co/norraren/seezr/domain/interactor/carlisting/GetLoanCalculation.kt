/*
 * Turns a parcelable set of loan inputs into one repository request for a listing's loan
 * calculation, and returns the repository's Single unchanged. Params carries the inputs and can
 * cross Android component boundaries through a Parcel. invoke maps its fields onto the
 * repository's named arguments, and execute is the same call under a plain name.
 */
package co.norraren.seezr.domain.interactor.carlisting

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Single

class GetLoanCalculation(private val repository: IRepository) {

    operator fun invoke(params: Params): Single<LoanCalculation> =
        repository.getLoanCalculation(
            listingId = params.listingId,
            isSalaried = params.isSalaried == true,
            newVehicle = params.newVehicle,
            isBankingCustomer = params.isBankCustomer,
            monthlySalary = params.monthlySalary,
            lengthOfService = params.lengthOfServiceIndex,
            amount = params.amount,
            duration = params.duration
        )

    fun execute(params: Params): Single<LoanCalculation> = invoke(params)

    data class Params(
        val listingId: String,
        val newVehicle: Boolean,
        val amount: Int,
        val isSalaried: Boolean? = null,
        val lengthOfService: String? = null,
        val lengthOfServiceIndex: Int? = null,
        val isBankCustomer: Boolean = true,
        val monthlySalary: Long = 0,
        val duration: Int = 60
    ) : Parcelable {

        // Fields are read in exactly the order writeToParcel writes them, so reordering either
        // side misreads the parcel; readString()!! throws if no listingId string is present.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readByte() != 0.toByte(),
            parcel.readLong(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(listingId)
            parcel.writeByte(if (newVehicle) 1 else 0)
            parcel.writeInt(amount)
            // writeValue records null separately from false or zero, unlike writeByte, so the
            // nullable fields come back as null after the round trip.
            parcel.writeValue(isSalaried)
            parcel.writeString(lengthOfService)
            parcel.writeValue(lengthOfServiceIndex)
            parcel.writeByte(if (isBankCustomer) 1 else 0)
            parcel.writeLong(monthlySalary)
            parcel.writeInt(duration)
        }

        override fun describeContents(): Int = 0

        // Android looks up a Parcelable's static CREATOR field, which a companion object with this
        // name provides.
        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params = Params(parcel)

            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }
}
