/*
 * A parcelable command wrapping ValuationParams, which is written as a nested parcelable after the
 * class name.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

import co.norraren.seezr.presentation.carvaluation.ValuationParams

/**
 * Open valuation flow with provided generic parameters.
 */
data class OpenValuationWithParams(val params: ValuationParams) : ParcelableCommand() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(params, 0)
    }
}
