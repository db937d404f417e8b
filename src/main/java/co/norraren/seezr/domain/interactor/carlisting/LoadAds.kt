/*
 * Resolves an ad unit id for a screen, optionally narrowed by make and model, and loads native ads
 * for it with the Google Mobile Ads AdLoader, emitting them together as one list. Every load
 * callback, whether it succeeds or fails, bumps a shared counter. The Single completes with
 * whatever ads were collected once MAX_ADS_COUNT callbacks have arrived. Any error in the id
 * lookup or in loading yields an empty list instead of an error.
 */
package co.norraren.seezr.domain.interactor.carlisting

import android.content.Context
import co.norraren.seezr.domain.interactor.common.GetAdId
import co.norraren.seezr.domain.logging.LoggerFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

/**
 * Get list of [UnifiedNativeAd] models
 *
 * @property getAdId getter for ad id
 */
class LoadAds(
    private val context: Context,
    private val getAdId: GetAdId,
    loggerFactory: LoggerFactory
) {

    private val logger = loggerFactory.makeLogger(LoadAds::class.java)

    /**
     * Get list of [UnifiedNativeAd] models
     *
     * @param forScreen screen name, used to get specific ad id
     *
     * @return [Single] with list of [UnifiedNativeAd], empty on any error
     */
    operator fun invoke(
        forScreen: String,
        makeId: String? = null,
        modelId: String? = null
    ): Single<List<UnifiedNativeAd>> =
        getAdId.invoke(forScreen = forScreen, makeId = makeId, modelId = modelId)
            .toSingle()
            .flatMap(::loadUnifiedAdsList)
            .onErrorReturn { emptyList() }

    private fun loadUnifiedAdsList(adId: String): Single<List<UnifiedNativeAd>> {
        // Counts failures as well as loaded ads, so three loads and one failure still reach 4 and
        // complete with three ads.
        var adsCount = 0

        val subject = SingleSubject.create<List<UnifiedNativeAd>>()

        val ads = mutableListOf<UnifiedNativeAd>()

        val adLoader = AdLoader.Builder(context, adId)
            .also {
                it.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                        ads += unifiedNativeAd
                        // A SingleSubject keeps only its first onSuccess, so callbacks after the
                        // fourth do not change the result.
                        if (++adsCount >= MAX_ADS_COUNT) subject.onSuccess(ads)
                    }
                })

                it.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        logger.warning("Failed to load ad with error code $errorCode")
                        if (++adsCount >= MAX_ADS_COUNT) subject.onSuccess(ads)
                    }
                })
            }.build()

        // Ads are only requested once someone subscribes to the result
        return subject
            .hide()
            .doOnSubscribe { adLoader.loadAds(AdRequest.Builder().build(), MAX_ADS_COUNT) }
    }

    companion object {
        const val MAX_ADS_COUNT = 4
    }
}
