/*
 * Builds a smart-banner AdView for an ad unit id emitted by an RxJava stream and adds it to the
 * details screen's ad container. The view starts hidden and begins loading before it is added, and
 * AdLoadListener makes it visible once loaded. The view is then handed to the activity through
 * setAdView.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import co.norraren.seezr.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import io.reactivex.functions.Consumer

class AdViewCreator<T>(private val activity: LeaseCarsDetailsActivity) : Consumer<T> {
    override fun accept(adUnitId: T) {
        val adViewContainer = activity.findViewById<LinearLayout>(R.id.details_ad_view_container)
        val adView = AdView(activity)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER.also {
            adView.setAdSize(AdSize.SMART_BANNER)
        }

        // The cast throws ClassCastException if the stream emits anything other than a String.
        adView.setAdUnitId(adUnitId as String)
        adView.visibility = View.GONE
        adView.setAdListener(AdLoadListener(adView, adUnitId, adViewContainer))
        adView.loadAd(AdRequest.Builder().build())
        adViewContainer.addView(adView, params)
        LeaseCarsDetailsActivity.setAdView(activity, adView)
    }
}
