/*
 * Shares the listing's deep link when the activity already has one. Otherwise it disables the
 * share button, observes deep-link data and requests a link for the car.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.View
import android.widget.ImageView
import co.norraren.seezr.R

internal class ShareListingClickListener(val activity: LeaseCarsDetailsActivity) : View.OnClickListener {
	override fun onClick(v: View) {
		activity.deepLink?.let { deepLink ->
			LeaseCarsDetailsActivity.onShareListingClick(activity, deepLink)
		} ?: activity.run {
			findViewById<ImageView>(R.id.shareListingBTN).isEnabled = false
			viewModel.deepLinkData.observe(this, contactSellerObserver)
			viewModel.fetchDeepLink(leaseCar.id)
		}
	}
}
