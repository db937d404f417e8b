package co.norraren.seezr.listings

import com.google.android.gms.ads.formats.UnifiedNativeAd
import io.reactivex.functions.Function

class AdsMapper(private val owner: CarListingViewModel2) : Function<List<UnifiedNativeAd>, List<NativeAdListingItem>> {

    // Each ad gets a unique id from the owner's running counter
    override fun apply(ads: List<UnifiedNativeAd>) = ads.map {
        // Post-increment: with visibleAdCount at 3, two ads get "NativeAd 3" and "NativeAd 4",
        // leaving 5.
        NativeAdListingItem(
            it,
            "NativeAd ${owner.visibleAdCount++}"
        )
    }
}
