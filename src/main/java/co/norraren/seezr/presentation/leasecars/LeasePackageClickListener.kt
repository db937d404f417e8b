/*
 * Click listener for a lease package row that passes that row's lease details to the holder's
 * package-chosen callback.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.View
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.LeaseDetails

internal class LeasePackageClickListener(private val holder: LeasePackageViewHolder,
										private val details: LeaseDetails,
										car: LeaseCar) : View.OnClickListener {
	override fun onClick(v: View) = holder.packageChosenListener(details)
}
