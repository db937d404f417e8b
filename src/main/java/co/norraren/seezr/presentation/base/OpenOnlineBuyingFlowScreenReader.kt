package co.norraren.seezr.presentation.base

import android.os.Parcel

internal object OpenOnlineBuyingFlowScreenReader : Func<OpenOnlineBuyingFlowScreen> {
    // Class name was already consumed; the order id must be there.
    override fun invoke(parcel: Parcel) = OpenOnlineBuyingFlowScreen(parcel.readString()!!)
}
