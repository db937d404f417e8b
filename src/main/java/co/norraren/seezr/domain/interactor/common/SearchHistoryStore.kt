/*
 * Wraps the repository's search-history calls with a one-hour per-page cache. The cache key is the
 * page number turned into text. Calls that add, edit or delete all searches clear the whole cache
 * and emit on historyChanged. Deleting a single search only prunes the cached first page.
 */
package co.norraren.seezr.domain.interactor.common

import android.text.format.DateUtils
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class SearchHistoryStore(private val repository: IRepository, cacheFactory: TimedCacheFactory) {
    private companion object {
        const val CACHE_VALIDITY_MS: Long = DateUtils.HOUR_IN_MILLIS
    }

    private val historyChangedSubject = PublishSubject.create<Unit>()
    val historyChanged: Observable<Unit> = historyChangedSubject.hide()

    /**
     * A null page becomes the key "null", which is the key getPage uses by default.
     */
    private val cache = cacheFactory.makeTimedCache<CarListingsPage<SaleCar>>(CACHE_VALIDITY_MS)

    /**
     * Edits the cached page object in place, so anyone already holding that page sees the removal.
     */
    private fun deleteFromCache(page: Int?, id: String?) {
        val cachedItem = cache.findCachedObject(page.toString())
        if (cachedItem != null) {
            val items = cachedItem.results.toMutableList()
            items.removeAll { it.id == id }
            cachedItem.results = items
        }
    }

    fun onHistoryChanged() {
        // All pages are dropped because one change can shift items across page boundaries.
        cache.clear()
        historyChangedSubject.onNext(Unit)
    }

    fun getPage(page: Int? = null, useCache: Boolean = true): Single<CarListingsPage<SaleCar>> {
        val cacheKey = page.toString()
        if (useCache) {
            val cached = cache.findCachedObject(cacheKey)
            if (cached != null) {
                return Single.just(cached)
            }
        } else {
            // Skipping the cache clears every page, not only this one.
            cache.clear()
        }
        // Only successful responses are cached, so errors are never stored.
        return repository.getSearchHistory(page, null).doOnSuccess({ cache.cacheObject(cacheKey, it) })
    }

    fun addSearch(params: CarsListingParameters):
            Single<ResultResponse<SaleCar>> = repository.addSearch(params).doOnSuccess({ onHistoryChanged() })

    fun deleteSearches(): Completable = repository.deleteAllSearches()
            .doOnComplete({ onHistoryChanged() })

    fun deleteSearch(id: String): Completable = repository.deleteSearch(id).ignoreElement()
            .doOnComplete({ deleteFromCache(null, id) })

    fun editSearch(id: String, params: CarsListingParameters): Completable = repository.editSearch(id, params).ignoreElement()
            .doOnComplete({ onHistoryChanged() })
}
