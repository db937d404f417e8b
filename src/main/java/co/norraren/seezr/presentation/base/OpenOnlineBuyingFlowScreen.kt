/*
 * A parcelable command whose order id is written right after the class name from
 * ParcelableCommand.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

data class OpenOnlineBuyingFlowScreen(val orderId: String) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(orderId)
    }
}
