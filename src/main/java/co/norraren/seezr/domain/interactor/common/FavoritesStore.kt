/*
 * Serves pages of favorite cars from the API with a one-hour cache (3600000 ms), keyed by sort,
 * page and page size. It also keeps a shared set with the ids of all favorited cars. The set is
 * built on the first subscription by walking every favorites page, which also fills the page
 * cache. Adding, removing or Cesar-driven favoriting clears the page cache and emits an updated
 * copy of the set.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.models.ListingIdRequestBody
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.repository.ApiService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class FavoritesStore(
        private val apiService: ApiService,
        cacheFactory: TimedCacheFactory
) {

    private companion object {
        const val GET_FAVORITES_CACHE_VALIDITY_MS = 3600000L
    }

    private val getFavoritesCache: TimedCache<CarListingsPage<SaleCar>> = cacheFactory.makeTimedCache(GET_FAVORITES_CACHE_VALIDITY_MS)

    private val favoriteCarsIdsSubject: BehaviorSubject<Set<String>> = BehaviorSubject.create()


    fun clearCache() {
        getFavoritesCache.clear()
    }

    fun deleteAllFavorites(): Completable {
        return apiService.deleteAllFavorites()
                .doOnComplete {
                    getFavoritesCache.clear()
                    // This emits even if the set was never loaded, so later getFavoriteCarsIds
                    // calls skip the full fetch.
                    favoriteCarsIdsSubject.onNext(setOf())
                }
    }

    /**
     * The same stream as getFavoriteCarsIds, for callers that read it as a property.
     */
    val favoriteCarsIds: Observable<Set<String>>
        /**
         * The getter is renamed on the JVM because its default name would clash with
         * getFavoriteCarsIds().
         */
        @JvmName("favoriteCarsIdsStream") get() = getFavoriteCarsIds()

    fun getFavoriteCarsIds(): Observable<Set<String>> {
        return if (favoriteCarsIdsSubject.value != null)
            favoriteCarsIdsSubject.hide().distinctUntilChanged()
        else
            Observable
                    .merge(favoriteCarsIdsSubject.hide(), getFetchAllFavoriteCarIds().toObservable())
                    .distinctUntilChanged()
    }

    /**
     * Calls repeatedly getFavorites endpoint, extracts their id, puts them in a set and emits it.
     * Fetched pages are cached under the same keys that [[getFavorites]] uses
     */
    private fun getFetchAllFavoriteCarIds(): Single<Set<String>> {
        // page, totalPages and output are shared by all repeats of the deferred request.
        // totalPages starts at Int.MAX_VALUE so the loop cannot stop before the first response
        // sets it.
        var page = 0
        var totalPages = Int.MAX_VALUE
        val output = mutableSetOf<String>()

        return Single.defer {
                    // defer makes page++ run on each repeat, so requests go to pages 1, 2, 3 and
                    // so on. With pages = 3 the loop stops after page 3, because 3 >= 3.
                    page++
                    val hash = "null_${page}_50"
                    apiService.getFavorites(null, page, 50).map { response ->
                        getFavoritesCache.cacheObject(hash, response)
                        totalPages = response.pages
                        output += response.results.map { it.id }

                        response
                    }
                }
                .toFlowable()
                    .repeatUntil { page >= totalPages }
                    .map { output }
                    .toList()
                    .map {
                        // toList waits for the last page, so the subject receives the complete set
                        // only once.
                        favoriteCarsIdsSubject.onNext(output)
                        output
                    }
    }

    fun getFavorites(sort: String?, page: Int?, perPage: Int?): Single<CarListingsPage<SaleCar>> {

        val pageId = "${sort}_${page}_${perPage}"
        getFavoritesCache.findCachedObject(pageId)?.let {
            return Single.just(it)
        }

        return apiService
                .getFavorites(sort, page, perPage)
                .doOnSuccess { getFavoritesCache.cacheObject(pageId, it) }
    }


    fun notifyCarFavoritedByCesar(saleCarId: String) {
        // If the set is not loaded, the condition is true, so onFavoritesStateChanged clears the
        // page cache and then stops.
        if (!(favoriteCarsIdsSubject.value?.contains(saleCarId) ?: false))
            onFavoritesStateChanged(saleCarId, true)
    }

    fun updateFavoriteCar(saleCarId: String, isFavorite: Boolean): Completable {
        // Fails without calling the API when the set has not been loaded yet.
        val value: Set<String> = favoriteCarsIdsSubject.value
                ?: return Completable.error(IllegalStateException("Trying to change is_favorite state but there was no favorites Set"))

        return  (if (isFavorite) {
                    apiService.addToFavorites(ListingIdRequestBody(saleCarId))
                } else {
                    apiService.deleteFromFavorites(ListingIdRequestBody(saleCarId))
                })
                 .doOnComplete { onFavoritesStateChanged(saleCarId, isFavorite) }

    }

    private fun onFavoritesStateChanged(saleCarId: String, isFavorite: Boolean) {
        // Any cached page may now list the wrong cars, so all pages are dropped.
        getFavoritesCache.clear()

        val value: Set<String> = favoriteCarsIdsSubject.value ?: return

        // A new set is built instead of changing the current one, so distinctUntilChanged sees the
        // change.
        val newValue = when {
            isFavorite -> value.toMutableSet().apply { add(saleCarId) }
            else -> value.filter { item -> item != saleCarId }.toSet()
        }
        favoriteCarsIdsSubject.onNext(newValue)
    }

}
