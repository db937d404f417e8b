/*
 * Looks up one Cesar request per listing, creating it when the API answers 404, and keeps a shared
 * set of the listing ids that have a request. Lookups are cached per listing id for ten minutes
 * (600000 ms). Creating a request adds its id to the set and marks the car as favorited in
 * FavoritesStore. The set is fetched on the first subscription while it is still empty.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.models.responses.CesarRequest
import co.norraren.seezr.domain.repository.ApiService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException

class CesarRequestsStore(private val apiService: ApiService,
                         private val favoritesStore: FavoritesStore,
                         cacheFactory: TimedCacheFactory
) {

    private companion object {
        const val GET_CESAR_REQUEST_CACHE_TIMEOUT_MS = 600000L
    }

    private val getCesarRequestCache: TimedCache<CesarRequest> = cacheFactory.makeTimedCache(GET_CESAR_REQUEST_CACHE_TIMEOUT_MS)

    private val cesarRequestListingIdsSubject: BehaviorSubject<Set<String>> = BehaviorSubject.create()


    /**
     * Copies the set before adding, so the set emitted earlier is not changed. If the set was
     * never loaded it is left alone, and getCesarRequestsListingIds fetches it later.
     */
    private fun onCesarRequestCreated(listingId: String) {
        favoritesStore.notifyCarFavoritedByCesar(listingId)

        val value = cesarRequestListingIdsSubject.value
        if (value != null)
            cesarRequestListingIdsSubject.onNext(value.toMutableSet().apply { add(listingId) })
    }


    fun getCesarRequest(listingId: String): Single<CesarRequest> {

        // The cache is read when this method is called, not when the returned Single is
        // subscribed.
        getCesarRequestCache.findCachedObject(listingId)?.let {
            return Single.just(it)
        }

        return apiService
                .getCesarRequest(listingId)
                .map { it.result }
                .onErrorResumeNext {
                    // No request exists yet for this listing: create one
                    if (it is HttpException && it.code() == 404) {
                        apiService.requestCesar(listingId)
                                .map { it.result }
                                .doOnSuccess { onCesarRequestCreated(listingId) }
                    } else {
                        Single.error(it)
                    }
                }
                .doOnSuccess { getCesarRequestCache.cacheObject(listingId, it) }
    }

    fun getCesarRequestsListingIds(): Observable<Set<String>> {
        // While the set is empty, the fetch's doOnSuccess first pushes the set through the
        // subject, and then the fetch emits the same set. distinctUntilChanged drops that second
        // copy.
        return if (cesarRequestListingIdsSubject.value != null)
            cesarRequestListingIdsSubject.hide().distinctUntilChanged()
        else
            Observable
                    .merge(cesarRequestListingIdsSubject.hide(), fetchCesarRequests().toObservable())
                    .distinctUntilChanged()
    }


    private fun fetchCesarRequests(): Single<Set<String>> {
        return apiService
                .getCesarRequests()
                .map { (results) -> results.map { it.adId }.toSet() }
                .doOnSuccess { cesarRequestListingIdsSubject.onNext(it) }
    }

}
