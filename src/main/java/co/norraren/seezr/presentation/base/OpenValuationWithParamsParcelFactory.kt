/*
 * Reads one ValuationParams with its class loader and wraps it in the valuation command. A null
 * value or one of another type throws rather than returning.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel
import android.os.Parcelable
import co.norraren.seezr.presentation.carvaluation.ValuationParams

internal object OpenValuationWithParamsParcelFactory : (Parcel) -> OpenValuationWithParams {
    override fun invoke(parcel: Parcel): OpenValuationWithParams {
        val params = parcel.readParcelable<Parcelable>(ValuationParams::class.java.classLoader)!! as ValuationParams
        return OpenValuationWithParams(params)
    }
}
