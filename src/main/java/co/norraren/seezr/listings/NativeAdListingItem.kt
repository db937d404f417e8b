package co.norraren.seezr.listings

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Model representing a Native Ad in a listings List.
 */
class NativeAdListingItem(
        val nativeAd: UnifiedNativeAd,
        val id: String
): ListItem() {
    /**
     * The identity copy reuses the same ad and id, and content is compared by id alone.
     */
    override fun getStableIdentity(): ListItem = NativeAdListingItem(nativeAd, id)

    override fun getContentSignature(): String = id
}
