/*
 * Forwards each list of native ad items to the owner's adsSubject unchanged.
 */
package co.norraren.seezr.listings

import io.reactivex.functions.Consumer

class AdsConsumer(private val owner: CarListingViewModel2) : Consumer<List<NativeAdListingItem>> {

    override fun accept(t: List<NativeAdListingItem>) {
        owner.adsSubject.onNext(t)
    }
}
