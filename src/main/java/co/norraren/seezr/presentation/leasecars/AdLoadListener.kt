/*
 * Shows the banner ad and its container when the ad finishes loading; until then their visibility
 * stays as the caller set it.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView

class AdLoadListener(
    private val adView: AdView, adUnitId: String,
    private val adViewContainer: LinearLayout
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        adView.visibility = View.VISIBLE
        adViewContainer.visibility = View.VISIBLE
    }
}
