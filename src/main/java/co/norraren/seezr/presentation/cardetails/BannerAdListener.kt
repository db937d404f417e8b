/*
 * Reveals a banner that AdViewAttacher created hidden, once its ad has loaded.
 */
package co.norraren.seezr.presentation.cardetails

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView

class BannerAdListener(private val adView: AdView) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        adView.visibility = View.VISIBLE
    }

}
