/*
 * Supplies the hot-deals data source to the shared car listing view model. It passes its
 * dependencies straight through to CarListingViewModel and overrides only a few hooks: what
 * happens when a load starts, where pages come from, and the screen name. On load start it drops
 * the repository's hot-deals cache, and it fetches each page from repository.getHotDeals.
 */
package co.norraren.seezr.hotdeals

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

class HotDealsViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    userLocationStore: UserLocationStore,
    getContactOptions: GetContactOptions,
    ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink,
    favoritesStore: FavoritesStore,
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

    private val dealType = "hot_deals"

    override fun onLoadStarted() {
        repository.clearHotDealsCache()
    }

    /**
     * sort, pageNumber and perPage are forwarded unchanged, so a null sort reaches the repository
     * as null.
     */
    override fun fetchCarListings(sort: String?, pageNumber: Int, perPage: Int): Single<CarListingsPage<SaleCar>> =
        repository.getHotDeals(sort, pageNumber, perPage)

    /**
     * Reuses the same "hot_deals" string held in dealType.
     */
    override val screenName = dealType

}
