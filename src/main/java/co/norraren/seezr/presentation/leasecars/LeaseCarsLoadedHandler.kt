/*
 * Handles the lease offers loaded for the car shown in LeaseCarsDetailsActivity. The offer with
 * the same id fills in the activity's car details, and the lease options of every offer are merged
 * into that car. The screen's contact, share, carousel and package-selector parts are then set up
 * before the loading dots are hidden. A null list leaves the screen untouched, dots included.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.LeaseDetails
import co.norraren.seezr.presentation.customviews.DotsLoaderView

class LeaseCarsLoadedHandler(private val activity: LeaseCarsDetailsActivity) :
    (List<LeaseCar>?) -> Unit {
    override fun invoke(it: List<LeaseCar>?) {
        if (it != null) {

            // If no offer matches the id, the car keeps its current details but still receives the
            // merged options.
            val leaseCar = it.firstOrNull { car -> car.id == activity.leaseCar.id }

            leaseCar?.also {
                activity.leaseCar.info = it.info
                activity.leaseCar.extra_info = it.extra_info
                activity.leaseCar.requirements = it.requirements
                activity.leaseCar.vendor_id = it.vendor_id
                activity.leaseCar.vendor_name = it.vendor_name
            }

            // Each option is stamped with its own offer's vendor. For example, two offers with 2
            // and 3 options give 5 merged options that still tell their vendors apart.
            val allLeaseOptions = arrayListOf<LeaseDetails>()
            it.forEach { leasee ->
                leasee.lease_options?.forEach { option ->
                    option.vendor_id = leasee.vendor_id
                    option.vendor_name = leasee.vendor_name
                    allLeaseOptions.add(option)
                }
            }

            activity.leaseCar.lease_options = allLeaseOptions

            if (activity.leaseCar.contactedSeller) {
                activity.findViewById<ImageView>(R.id.contactSellerButtonIMG)
                    .setImageResource(R.drawable.sellercontacted)
            } else {
                activity.findViewById<ImageView>(R.id.contactSellerButtonIMG)
                    .setImageResource(R.drawable.sellerreadytocontact)
            }

            activity.setupImageCarousel()
            activity.findViewById<LinearLayout>(R.id.contactSellerLayout).setOnClickListener(
                ContactSellerClickListener(activity)
            )

            LeaseCarsDetailsActivity.setupSharingSheet(activity)
            activity.findViewById<ImageView>(R.id.shareListingBTN).setOnClickListener(
                ShareListingClickListener(activity)
            )

            activity.bindLeaseCar()
            LeaseCarsDetailsActivity.setupPackageSelector(activity, it)

            activity.findViewById<DotsLoaderView>(R.id.threeDotsLoaderView).visibility = View.GONE
        }
    }
}
