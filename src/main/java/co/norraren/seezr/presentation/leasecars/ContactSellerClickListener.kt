/*
 * On a tap, passes the activity's current leaseCar to the contact-seller tracking call on
 * appSettings, then hands the contact action to the activity.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.View

class ContactSellerClickListener(private val activity: LeaseCarsDetailsActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.appSettings.trackContactSellerTappedLease(
            null,
            activity.leaseCar
        )
        LeaseCarsDetailsActivity.onContactSellerClick(activity)
    }
}
