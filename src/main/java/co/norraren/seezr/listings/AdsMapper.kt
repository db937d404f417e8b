package co.norraren.seezr.listings

import com.google.android.gms.ads.formats.l
import io.reactivex.functions.Function

class AdsMapper(private val owner: CarListingViewModel2) : Function<List<l>, List<NativeAdListingItem>> {

    // Each ad gets a unique id from the owner's running counter
    override fun apply(ads: List<l>) = ads.map {
        // Post-increment: with visibleAdCount at 3, two ads get "NativeAd 3" and "NativeAd 4",
        // leaving 5.
        NativeAdListingItem(
            it,
            "NativeAd ${owner.visibleAdCount++}"
        )
    }
}
