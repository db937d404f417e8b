/*
 * Lists the lease options of one lease car, one row per option. Each row shows vendor, duration
 * and monthly payment, with a check mark on the selected package. Taps go through
 * LeasePackageClickListener to the callback given to this adapter, which each view holder carries.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.LeaseDetails
import java.text.NumberFormat
import java.util.Locale

class LeasePackagesAdapter(private val leaseCar: LeaseCar,
						   private val packageChosenListener: (leaseDetails: LeaseDetails) -> Unit)
	: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only creates LeasePackageViewHolder.
		val packageHolder = holder as LeasePackageViewHolder
		// getItemCount is zero when the options list is null, so positions only reach here while
		// options exist.
		leaseCar.lease_options?.get(position)?.let { leaseDetails ->
			packageHolder.itemView.run {
				findViewById<TextView>(R.id.packageNameTV).text = context.getString(R.string.lease_package_name_config,
					leaseDetails.vendor_name,
					context.getString(R.string.search_monthslabel, leaseDetails.duration_months),
					context.getString(R.string.search_monthlypaymentlabel,
						NumberFormat.getInstance(Locale.US).format(leaseDetails.monthly_payment), leaseCar.currency)
				)
				findViewById<ImageView>(R.id.packageChosenCheckIV).visibility =
					if (leaseDetails.selected) View.VISIBLE else View.GONE

				// The listener is replaced on every bind, so a recycled row reports the details it
				// now shows.
				setOnClickListener(LeasePackageClickListener(packageHolder, leaseDetails, leaseCar))
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lease_package, parent, false)
		return LeasePackageViewHolder(view, packageChosenListener)
	}

	override fun getItemCount(): Int = leaseCar.lease_options?.size ?: 0

}
