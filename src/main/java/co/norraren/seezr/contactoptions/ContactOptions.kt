/*
 * Groups a listing's contact options by kind and sends them through a Parcel as the listing id
 * followed by four typed lists. The flattened view puts WhatsApp first, then SMS, call and email,
 * and the dialog selects from that order by index.
 */
package co.norraren.seezr.contactoptions

import android.os.Parcel
import android.os.Parcelable

data class ContactOptions(
    val listingId: String,
    private val sms: List<SmsContactOption>,
    private val call: List<CallContactOption>,
    val whatsapp: List<WhatsAppContactOption>,
    private val email: List<EmailContactOption>
) : Parcelable {
    /**
     * Computed once at construction from the four read-only lists.
     */
    private val empty = sms.isEmpty() && call.isEmpty() && whatsapp.isEmpty() && email.isEmpty()


    fun isEmpty() = empty

    /**
     * Builds a new list on every read. For example, one WhatsApp option and two SMS options give
     * WhatsApp index 0 and SMS indices 1–2.
     */
    val allOptions: List<ContactOption>
        get() {
            val allOptions = ArrayList<ContactOption>()
            allOptions.addAll(whatsapp)
            allOptions.addAll(sms)
            allOptions.addAll(call)
            allOptions.addAll(email)
            return allOptions
        }


    /**
     * The lists are written in sms, call, whatsapp, email order, and createFromParcel must read
     * them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(listingId)
        parcel.writeTypedList(sms)
        parcel.writeTypedList(call)
        parcel.writeTypedList(whatsapp)
        parcel.writeTypedList(email)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactOptions> = object : Parcelable.Creator<ContactOptions> {
            override fun createFromParcel(parcel: Parcel): ContactOptions =
                ContactOptions(
                    parcel.readString()!!,
                    parcel.createTypedArrayList(SmsContactOption.CREATOR)!!,
                    parcel.createTypedArrayList(CallContactOption.CREATOR)!!,
                    parcel.createTypedArrayList(WhatsAppContactOption.CREATOR)!!,
                    parcel.createTypedArrayList(EmailContactOption.CREATOR)!!
                )

            override fun newArray(size: Int): Array<ContactOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
