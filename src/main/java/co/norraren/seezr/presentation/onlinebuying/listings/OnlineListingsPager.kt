/*
 * The view model behind the online buying listings, reusing CarListingViewModel and supplying only
 * the fetch step. Callers store a sources filter and push the listing condition into a
 * BehaviorSubject. fetchCarListings then reads the latest condition and requests that page from
 * the repository on the IO scheduler. Until setCondition is called, a fetch waits for a condition
 * instead of failing.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.listings.CarListingViewModel
import co.norraren.seezr.presentation.base.BaseViewModel
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

/**
 * [BaseViewModel] that controls OnlineBuying listings and is bound to its view @see [ListingsFragment]
 */
class OnlineListingsPager(
    baseDependencies: BaseViewModel.Dependencies,
    favoritesStore: FavoritesStore,
    userLocationStore: UserLocationStore,
    getContactOptions: GetContactOptions,
    ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink,
    loadAds: LoadAds,
    remoteConfigStore: RemoteConfigStore,
    incrementPrefs: IncrementPrefs
) : CarListingViewModel(
    baseDependencies,
    userLocationStore,
    favoritesStore,
    getContactOptions,
    ensureCarListingHasDeepLink,
    remoteConfigStore,
    loadAds,
    incrementPrefs
) {

    override val screenName = "buy_online"

    /**
     * Read afresh at each fetch, so a change affects only later requests, and null is passed to
     * the repository as is.
     */
    private var sources: String? = null
    private val conditionSubject: BehaviorSubject<ListingCondition>

    init {
        conditionSubject = BehaviorSubject.create()
    }

    /**
     * A later call changes the condition only for fetches started afterwards.
     */
    fun setCondition(condition: ListingCondition) {
        conditionSubject.onNext(condition)
    }

    /**
     * Sets the Buy Online sources to fetch inventory from.
     * @param  sources the sources to fetch listings from.
     */
    fun setSources(sources: String?) {
        this.sources = sources
    }

    override fun fetchCarListings(
        sortParam: String?,
        page: Int,
        size: Int
    ): Single<CarListingsPage<SaleCar>> {
        // firstOrError takes the current condition once per fetch. For example, after
        // setCondition(USED) every page requests "used" through condition.name.toLowerCase(). The
        // subject is never completed here, so an empty subject makes the fetch wait rather than
        // error.
        return conditionSubject.firstOrError()
            .flatMap(Function { condition ->
                repository.getOnlineBuyingListings(
                    sortParam,
                    page,
                    size,
                    condition.name.toLowerCase(),
                    sources
                ).subscribeOn(ioScheduler)
            })
    }
}
