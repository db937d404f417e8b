/*
 * Turns each ad unit id from the observed LiveData into a smart-banner AdView, adds it to the
 * activity's adViewContainer and keeps it hidden until BannerAdListener shows it on load. Each
 * change builds a new banner and makes it the activity's adView.
 */
package co.norraren.seezr.presentation.cardetails

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdRequest

class AdViewAttacher(private val activity: SaleCarDetailsActivity) : Observer<String?> {

    override fun onChanged(it: String?) {
        AdView(activity).also { adView ->
            val adHeight = adView.resources.getDimensionPixelSize(R.dimen.ad_height)
            adView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight)
            adView.adSize = AdSize.SMART_BANNER
            adView.adUnitId = it
            // Starts GONE so the banner takes no space unless an ad actually loads.
            adView.visibility = View.GONE
            adView.adListener = BannerAdListener(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            activity.findViewById<LinearLayout>(R.id.adViewContainer).addView(adView)
            activity.adView = adView
        }
    }

}
