/*
 * Loads the user's favorite cars in one large page and turns them into list items, grouping them
 * under two headers when some came from cesar requests. loadAdsAndCarsPage wires up a combined
 * stream of car items and cesar ids that drives the loading, empty and list state. It also sets a
 * reload trigger for later changes to favorite or cesar ids, then starts the first fetch. Every
 * reload goes through loadFirstPage, which the reloading flag guards, then clears the store cache
 * and fetches again. buildCarsStream joins the car items with the contacted and favorite ids for
 * the base class.
 */
package co.norraren.seezr.favorites

import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.common.CesarRequestsStore
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.listings.CarListingViewModel
import co.norraren.seezr.listings.HeaderCarListingListItem
import co.norraren.seezr.listings.ListItem
import co.norraren.seezr.listings.ListingCarListingListItem
import co.norraren.seezr.listings.CarListingViewModel2.CarsToMap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class FavoritesViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    userLocationStore: UserLocationStore,
    private val favoritesStore: FavoritesStore,
    remoteConfigStore: RemoteConfigStore,
    getContactOptions: GetContactOptions,
    ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink,
    private val cesarRequestsStore: CesarRequestsStore,
    incrementPrefs: IncrementPrefs
) :
    CarListingViewModel(
        baseDependencies, userLocationStore, favoritesStore, getContactOptions,
        ensureCarListingHasDeepLink, remoteConfigStore, null, incrementPrefs
    ) {

    /**
     * Used both as the screen name and as the source passed to the tracker when a car is selected.
     */
    private val listingSource: String = "favorites"

    override val screenName: String
        get() = listingSource

    override fun loadAdsAndCarsPage() {
        addSubscription {
            // combineLatest waits until both streams have emitted once, then emits again whenever
            // either one changes, so a cesar id change regroups the current cars without a new
            // fetch.
            Observable.combineLatest<List<ListingCarListingListItem<SaleCar>>, Set<String>, List<ListItem>>(
                carsListItemsStream,
                cesarRequestsStore.getCesarRequestsListingIds(),
                io.reactivex.functions.BiFunction { carsListItems: List<ListingCarListingListItem<SaleCar>>,
                                                    cesarAddedIds: Set<String> ->
                    insertCesarHeaders(carsListItems, cesarAddedIds)
                }
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { carListItems ->
                        carsLoadingState.value = false
                        // Once any car exists, the grouped list always holds at least one header
                        // and one car, so empty means no favorites at all.
                        emptyState.value = carListItems.isEmpty()
                        // Only stable identities are published; the list state does not carry the
                        // items themselves.
                        carsListState.value = carListItems.map { it.getStableIdentity() }
                    },
                    { e ->
                        resetList()
                        // An error ends this subscription, so the list gets no further updates
                        // until loadAdsAndCarsPage subscribes again.
                        logger.error("Error while emitting car list items", e)
                    }
                )
        }

        addSubscription {
            // skip(1) drops each stream's first emission, so only later changes trigger a reload;
            // loadFavoriteCars below does the first load. Both streams map to ReloadEvent so merge
            // can join them.
            Observable.merge(
                favoritesStore.getFavoriteCarsIds().skip(1).map { ReloadEvent },
                cesarRequestsStore.getCesarRequestsListingIds().skip(1)
                    .map { ReloadEvent }
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        // Going through loadFirstPage means a change that arrives during a reload
                        // is ignored.
                        loadFirstPage()
                    },
                    { e -> logger.reportException(e) }
                )
        }

        loadFavoriteCars()
    }

    private fun insertCesarHeaders(
        carsListItems: List<ListingCarListingListItem<SaleCar>>,
        cesarAddedIds: Set<String>
    ): List<ListItem> {
        val carListItemsByCesar = arrayListOf<ListingCarListingListItem<SaleCar>>()
        val carListItemsByYou = arrayListOf<ListingCarListingListItem<SaleCar>>()

        // With no cesar ids or no cars, the list is returned unchanged and gets no headers.
        if (cesarAddedIds.isEmpty() || carsListItems.isEmpty()) return carsListItems

        // Each group keeps the original order. For example, cars A, B, C with cesar ids {B}
        // become: by-cesar header, B, by-you header, A, C.
        for (carListItem in carsListItems) {
            if (cesarAddedIds.contains(carListItem.id))
                carListItemsByCesar.add(carListItem)
            else
                carListItemsByYou.add(carListItem)
        }

        // If no car matches a cesar id, no headers are added, even though cesar ids exist.
        if (carListItemsByCesar.isEmpty()) return carsListItems

        val carListItems = arrayListOf<ListItem>()

        if (carListItemsByCesar.isNotEmpty()) {
            carListItems.add(HeaderCarListingListItem("by cesar header", resourceProvider.getString(R.string.favorites_header_by_cesar)))
            carListItems.addAll(carListItemsByCesar)
        }

        // The by-you header appears only when at least one car was not added through cesar, so a
        // list of cesar cars only has a single header.
        if (carListItemsByYou.isNotEmpty()) {
            carListItems.add(HeaderCarListingListItem("by you header", resourceProvider.getString(R.string.favorites_header_by_you)))
            carListItems.addAll(carListItemsByYou)
        }

        return carListItems
    }

    private fun loadFavoriteCars() {
        addSubscription {
            // Page 1 with 99999 per page fetches all favorites in one request. zip waits for both
            // that page and the first config value, and firstOrError fails if the config stream
            // completes without emitting.
            Single.zip(
                fetchCarListings(null, 1, 99999),
                remoteConfigStore.getRemoteConfig().firstOrError(),
                ListingsWithConfigZipper)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally {
                    // Runs after success or error, so the reloading flag set by loadFirstPage is
                    // always cleared.
                    reloadingState.postValue(false)
                }
                .subscribe(
                    { (page, configs) ->
                        updateCarListItems {
                            val newCarListItems = page.results.map {
                                //Hiding estimate price if config says it's hidden for the source
                                val sourceHideArray = configs.hideEstimatePriceSources
                                // The estimated price is hidden for an item whose source name
                                // appears in the config's hide list.
                                val hasEstimate = !sourceHideArray.contains(it.source?.source_name)
                                ListingCarListingListItem(listing = it, canShowEstimatedPrice = hasEstimate)
                            }
                            // The whole list is replaced, not appended to, because each fetch
                            // returns every favorite.
                            carListItems.clear()
                            carListItems.addAll(newCarListItems)
                        }
                    },
                    { error -> resetList() }
                )
        }
    }

    override fun loadFirstPage() {
        // No reload while reloading is true.
        if (reloading.value == true) return
        // The flag is set before fetching, so a second call is skipped until doFinally clears it.
        // For example, two quick id changes cause only one fetch.
        reloadingState.value = true
        // The cache is cleared so the fetch below does not reuse the previous favorites result.
        favoritesStore.clearCache()
        loadFavoriteCars()
    }

    override fun onCarListingSelected(listing: SaleCar) {
        seezTracker.trackViewCarDetails(listing, 1, 1, listingSource)
    }

    override fun onLoadStarted() {
        favoritesStore.clearCache()
    }

    /**
     * loadFavoriteCars always passes a null sort here, because sorting is turned off on this
     * screen.
     */
    override fun fetchCarListings(sort: String?, pageNumber: Int, perPage: Int): Single<CarListingsPage<SaleCar>> {
        return favoritesStore.getFavorites(sort, pageNumber, perPage)
    }

    override fun buildCarsStream(carsListItems: Observable<List<ListingCarListingListItem<SaleCar>>>): Observable<CarsToMap<SaleCar>> {
        // The contacted ids are combined with every car list emission. withLatestFrom then adds
        // the newest favorite ids, but a change to favorites alone does not emit, and nothing is
        // emitted until the favorite ids stream has emitted once.
        val contactedCarsIdsStream = repository.getContactedCarsIds().toObservable()
        return Observable.combineLatest<Any, CarsToMap<SaleCar>>(
            arrayOf(carsListItems, contactedCarsIdsStream),
            CarListItemsMapper
        ).withLatestFrom(favoritesStore.getFavoriteCarsIds(), FavoriteStatusMapper)
    }

    private object FavoriteStatusMapper :
        BiFunction<CarsToMap<SaleCar>, Set<String>, CarsToMap<SaleCar>> {
        override fun apply(carsToMap: CarsToMap<SaleCar>, favoriteCarIds: Set<String>): CarsToMap<SaleCar> {
            // Only the favorite ids are replaced; the cars and contacted ids are kept from the
            // combined value.
            return carsToMap.copy(favoriteCarsIds = favoriteCarIds)
        }
    }

    private object CarListItemsMapper :
        Function<Array<Any>, CarsToMap<SaleCar>> {
        override fun apply(values: Array<Any>): CarsToMap<SaleCar> {
            // values holds the car list items and the contacted car ids, in that order
            val carListItems = values[0] as List<ListingCarListingListItem<SaleCar>>
            // These unchecked casts depend on the array order in buildCarsStream: car items first,
            // then contacted ids. FavoriteStatusMapper sets the favorite ids afterward.
            val contactedCarIds = values[1] as Set<String>
            return CarsToMap(
                carListItems,
                contactedCarIds,
                emptySet()
            )
        }
    }

    // Emitted when the favorite or cesar request ids change, to reload the list
    private object ReloadEvent
}
