/*
 * Drives a paged list of car listings with native ads mixed in, plus favorites, contacting a
 * seller and a sort menu. Subclasses supply pages through fetchCarListings. loadFirstPage and
 * loadNextPage pair each page with the first remote config value and hand the result to
 * PageResultConsumer. Every change to carListItems goes through updateCarListItems into
 * carsListItemsSubject, where buildCarsStream adds contacted and favorite ids, CarsMapFunction
 * maps the result, and mergeAds places ads into it. isPaginateLoading keeps page requests from
 * overlapping, and loadAdsAndCarsPage must subscribe before the list emits, because the subject
 * does not replay.
 */
package co.norraren.seezr.listings

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.SelectedCountry
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenContactSellerDialog
import co.norraren.seezr.presentation.base.OpenPdfUrl
import co.norraren.seezr.presentation.base.SendEmail
import co.norraren.seezr.presentation.base.SendSms
import co.norraren.seezr.presentation.base.SendWhatsAppMessage
import co.norraren.seezr.presentation.base.ShowNoContactOptions
import co.norraren.seezr.presentation.base.StartPhoneCall
import co.norraren.seezr.contactoptions.CallContactOption
import co.norraren.seezr.contactoptions.ContactOption
import co.norraren.seezr.contactoptions.EmailContactOption
import co.norraren.seezr.contactoptions.SmsContactOption
import co.norraren.seezr.contactoptions.WhatsAppContactOption
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.IntLiveData
import co.norraren.seezr.presentation.utils.ListLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * T is bound to CarListing<T>. When loadAds is null, reloadAds requests nothing and the ad list
 * stays at its empty default, so the screen shows only cars.
 */
abstract class CarListingViewModel2<T: CarListing<T>>(
    baseDependencies: BaseViewModel.Dependencies,
    userLocationStore: UserLocationStore,
    private val favoritesStore: FavoritesStore,
    private val getContactOptions: GetContactOptions,
    private val ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink,
    protected val remoteConfigStore: RemoteConfigStore,
    private val loadAds: LoadAds?,
    private val incrementPrefs: IncrementPrefs
) : BaseViewModel(baseDependencies) {

    protected abstract val screenName: String

    /**
     * Called with sortKey, which is null when no sort option is selected, with currentPage, which
     * starts at 1, and always with 50 per page.
     */
    protected abstract fun fetchCarListings(sort: String?, pageNumber: Int, perPage: Int): Single<CarListingsPage<T>>

    /**
     * When false, favorites are replaced by one constant empty set rather than left out.
     */
    protected open val shouldLoadFavorites: Boolean = true

    @Suppress("UNCHECKED_CAST")
    protected open fun buildCarsStream(carsListItems: Observable<List<ListingCarListingListItem<T>>>):
            Observable<CarsToMap<T>> {
        // combineLatest waits until every source has emitted once, so the fallback must emit a
        // value for cars to appear at all.
        val carsLoadedObservable = if (shouldLoadFavorites) {
            favoritesStore.getFavoriteCarsIds()
        } else {
            Observable.just(emptySet<String>())
        }
        val contactedCarsIdsObservable = repository.getContactedCarsIds().toObservable()

        // The casts in the combiner depend on the order of this list: cars at 0, contacted ids at
        // 1, favorites at 2.
        return Observable.combineLatest(
            listOf(
                carsListItems,
                contactedCarsIdsObservable,
                carsLoadedObservable
            ),
            Function<Array<Any>, CarsToMap<T>> { values ->
                CarsToMap(
                    cars = values[0] as List<ListingCarListingListItem<T>>,
                    contactedCarsIds = values[1] as Set<String>,
                    favoriteCarsIds = values[2] as Set<String>
                )
            }
        )
    }

    /**
     * Hook run by loadFirstPage and retry before their requests start.
     */
    protected open fun onLoadStarted() {
        // Do nothing by default
    }

    data class CarsToMap<T: CarListing<T>>(
        val cars: List<ListingCarListingListItem<T>>,
        val contactedCarsIds: Set<String>,
        val favoriteCarsIds: Set<String>
    )

    /**
     * Hooks for subclasses; a click calls onCarListingSelected and then onListingDetailsOpened, in
     * that order.
     */
    protected abstract fun onListingDetailsOpened(listing: T)
    protected abstract fun onContactSellerRequested(listing: T)
    protected abstract fun onContactOptionChosen(contactOption: ContactOption, carListing: T)
    protected abstract fun onCarListingSelected(listing: T)

    /**
     * Items are changed in place, for example their loading flags, and re-emitted as the same list
     * instance; resetList swaps in a new list instead of clearing this one.
     */
    internal var carListItems: MutableList<ListingCarListingListItem<T>> = mutableListOf()
        private set
    private var selectedCountry: SelectedCountry? = null
    /**
     * Next page to request; it rises by one only after a page was consumed and goes back to 1 on
     * reset or first-page load.
     */
    internal var currentPage = 1
        private set
    /**
     * Set back to Int.MAX_VALUE by resetList.
     */
    internal var pageSize: Int = Int.MAX_VALUE
    internal var totalPages = 0
    /**
     * Feeds carCountText and goes back to INITIAL_COUNT on reset.
     */
    internal var carCount = INITIAL_COUNT
    private var totalCount = 0
    /**
     * True from the start of a page request until its doFinally runs; both page loaders check it
     * and return early while it is set.
     */
    var isPaginateLoading = false
        private set
    var isRefreshing = false
        internal set
    /**
     * Null means no sort is sent; set only by onSortOptionSelected.
     */
    protected var sortKey: String? = null
        private set

    /**
     * When reloadAds last ran; reloadIfStale measures against it.
     */
    private var lastLoadedAtMs: Long = 0

    /**
     * Each state below pairs a mutable holder with a read-only LiveData view for the UI.
     */
    protected val carsListState = ListLiveData<ListItem>()
    val carsList: LiveData<List<ListItem>> = carsListState

    protected val carsLoadingState = BooleanValue(true)
    val carsLoading: LiveData<Boolean> = carsLoadingState

    private val errorState = BooleanValue(false)
    val error: LiveData<Boolean> = errorState

    protected val loadingMoreState = BooleanValue(false)
    val loadingMore: LiveData<Boolean> = loadingMoreState

    protected val reloadingState = BooleanValue(false)
    val reloading: LiveData<Boolean> = reloadingState

    protected val emptyState = BooleanValue(false)
    val empty: LiveData<Boolean> = emptyState

    protected val countText = ValueLiveData<CharSequence>()
    val carsCountText: LiveData<CharSequence> = countText

    /**
     * PublishSubject has no replay, so lists emitted before loadAdsAndCarsPage subscribes are
     * lost.
     */
    private val carsListItemsSubject = PublishSubject.create<List<ListingCarListingListItem<T>>>()
    /**
     * Lazy, so the open buildCarsStream and shouldLoadFavorites are read after a subclass has
     * finished initializing, not during the base constructor.
     */
    protected val carsListItemsStream: Observable<List<ListingCarListingListItem<T>>> by lazy {
        carsListItemsSubject.hide().let(::buildCarsStream).map(CarsMapFunction(this))
    }

    /**
     * Destructured by reloadAds into screen, make id and model id for the ads request; subclasses
     * may override it.
     */
    protected open val loadAdsParameters =
        LoadAdsParameters(forScreen = "car_results", makeId = null, modelId = null)

    /**
     * Starts as an empty list so the combined cars-and-ads stream can emit before any ad arrives.
     */
    private val adsListItemsSubject: BehaviorSubject<List<NativeAdListingItem>> =
        BehaviorSubject.createDefault(emptyList())

    private val sortMenuOpen = BooleanValue(false)
    val isSortMenuOpen: LiveData<Boolean> = sortMenuOpen

    private val sortIconRes = IntLiveData(R.drawable.ic_sort)
    val sortIcon: LiveData<Int> = sortIconRes

    /**
     * Each sortValue is passed as the sort argument to fetchCarListings; isSelected is changed in
     * place by onSortOptionSelected.
     */
    private val sortOptions = ListLiveData(
        listOf(
            SortingOptionListItem(
                nameRes = R.string.filter_price_asc,
                sortValue = "price:asc",
                isSelected = false
            ),
            SortingOptionListItem(
                nameRes = R.string.filter_price_desc,
                sortValue = "price:desc",
                isSelected = false
            ),
            SortingOptionListItem(
                nameRes = R.string.filter_price_drop,
                sortValue = "price_drop:desc",
                isSelected = false
            ),
            SortingOptionListItem(
                nameRes = R.string.filter_date_added,
                sortValue = "created_at:desc",
                isSelected = false
            ),
            SortingOptionListItem(
                nameRes = R.string.filter_date_desc,
                sortValue ="year:desc",
                isSelected = false
            ),
            SortingOptionListItem(
                nameRes = R.string.filter_make_model,
                sortValue = "make_name:asc,model_name:asc,submodel_name:asc",
                isSelected = false
            ),
            SortingOptionListItem(
                nameRes = R.string.filter_best_deal,
                sortValue = "best_deal:desc",
                isSelected = false
            )
        )
    )
    val sortingOptions: LiveData<List<SortingOptionListItem>> = sortOptions

    init {
        addSubscription {
            // Repeated emissions of the current country are dropped; a change of country (after the
            // first value) reloads the list for the new one.
            operatingCountryStore.selectedCountry
                .filter { it != selectedCountry }
                .observeOn(uiScheduler)
                .subscribe({
                    // Example: null then A only stores A; A then B stores B and reloads page 1.
                    val previousCountry = selectedCountry
                    selectedCountry = it
                    if (previousCountry != null) loadFirstPage()
                }, {
                    logger.warning("Failed to observe the selected country", it)
                })
        }
    }

    // Inserts at most one ad before a car whenever the merged position is one of AD_POSITIONS.
    private fun mergeAds(
        carsList: List<ListingCarListingListItem<T>>,
        adsList: List<NativeAdListingItem>
    ): List<ListItem> {
        // itemCount counts ads as well as cars, so AD_POSITIONS are indexes in the merged list.
        // With 3 cars and 2 ads the result is car0, car1, ad0, car2. Ads left over when cars run
        // out are never appended.
        var adsCount = 0
        var itemCount = 0
        return carsList.fold(ArrayList<ListItem>(carsList.size + adsList.size)) { acc, carListing ->
            if (adsCount < adsList.size && AD_POSITIONS.contains(itemCount)) {
                acc.add(adsList[adsCount])
                itemCount++
                adsCount++
            }
            acc.add(carListing)
            itemCount++
            acc
        }
    }

    /**
     * Starts a fresh ad request and returns the subject at once; its current value, possibly
     * empty, arrives immediately.
     */
    private fun adsListItems(): Observable<List<NativeAdListingItem>> {
        reloadAds()
        return adsListItemsSubject.hide()
    }

    /**
     * Appends the page at currentPage; a call made while a request is in flight is logged and
     * dropped.
     */
    private fun loadNextPage() {
        if (isPaginateLoading) {
            logger.warning("${javaClass.name} loadNextPage() called but isPaginateLoading was true.")
            return
        }

        isPaginateLoading = true

        addSubscription {
            // The page is paired with only the first remote config value; if either source fails,
            // the error branch runs.
            Single.zip(
                fetchCarListings(sortKey, currentPage, 50),
                remoteConfigStore.getRemoteConfig().firstOrError(),
                ListingsConfigZipper
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { isPaginateLoading = false }
                .subscribe({
                    // The counter moves on only after the page was consumed, so a failed page is
                    // requested again at the same number.
                    PageResultConsumer(this).accept(it)
                    currentPage++
                }, {
                    // Any failure shows the error state and sets the pager back to page 1.
                    resetList()
                })
        }
    }

    fun onCarListingClicked(listItem: ListingCarListingListItem<T>) {
        onCarListingSelected(listItem.listing)
        onListingDetailsOpened(listItem.listing)
    }

    fun onServiceReportClicked(listItem: ListingCarListingListItem<T>) {
        listItem.listing.meta?.serviceReportUri?.let {
            sendCommand(OpenPdfUrl(it))
        }
    }

    /**
     * The target state is the opposite of the listing's current isFavorite. Only the spinner flag
     * on the item is changed here, and it is cleared whether the update succeeds or fails.
     */
    fun onFavoriteClicked(itemId: String) {
        val carListItem = carListItems.find { it.id == itemId } ?: run {
            logger.warning("onFavoriteClicked() could not find itemId $itemId")
            return
        }
        updateCarListItems { carListItem.isLoadingFavorite = true }
        val isFavorite = !carListItem.listing.isFavorite
        if (isFavorite) {
            addSubscription {
                // Run only when adding a favorite; every command it emits is forwarded to the
                // view.
                incrementPrefs(itemId)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe { sendCommand(it) }
            }
        }

        addSubscription {
            favoritesStore
                .updateFavoriteCar(itemId, isFavorite)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    updateCarListItems { carListItem.isLoadingFavorite = false }
                },
                    {
                        updateCarListItems { carListItem.isLoadingFavorite = false }
                    })
        }
    }

    /**
     * Shows a spinner on the item while the listing is given a deep link, then offers the seller's
     * contact options for the returned listing.
     */
    fun onContactSellerClicked(itemId: String) {
        val listItem =
            carListItems.find { it.id == itemId } ?: run {
                logger.warning("onContactSellerClicked() could not find itemId $itemId")
                return
            }

        onContactSellerRequested(listItem.listing)

        updateCarListItems { listItem.isLoadingContactSeller = true }

        addSubscription {
            ensureCarListingHasDeepLink(listItem.listing)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    updateCarListItems { listItem.isLoadingContactSeller = false }
                    val options = getContactOptions(it)
                    // With no options, the view is told there is nothing to offer instead of
                    // opening an empty dialog.
                    sendCommand(if (options.isEmpty()) ShowNoContactOptions else OpenContactSellerDialog(options))
                },
                    {
                        updateCarListItems { listItem.isLoadingContactSeller = false }
                    })
        }
    }

    /**
     * Looks in the merged list shown on screen, ads included, not in carListItems. If the id is
     * not found, the hook is skipped, but the contact is still recorded and the command still
     * sent.
     */
    @Suppress("UNCHECKED_CAST")
    fun onContactOptionSelected(listingId: String, contactOption: ContactOption) {
        val carListItem =
            carsList.value?.find { listItem -> listItem is ListingCarListingListItem<*> && listItem.id == listingId } as? ListingCarListingListItem<T>
        carListItem?.let {
            onContactOptionChosen(contactOption, carListItem.listing)
        }

        addSubscription {
            // Recorded in the background without waiting for or observing the result.
            repository.addToContactedCarsDB(listingId)
                .subscribeOn(ioScheduler)
                .subscribe()
        }

        // Each option type becomes its own command carrying the seller's contact value and any
        // prepared text.
        sendCommand(
            when (contactOption) {
                is SmsContactOption -> SendSms(contactOption.sellerContactValue, contactOption.smsText)
                is WhatsAppContactOption ->
                    SendWhatsAppMessage(contactOption.sellerContactValue, contactOption.whatsappMessageText)
                is CallContactOption -> StartPhoneCall(contactOption.sellerContactValue)
                is EmailContactOption ->
                    SendEmail(contactOption.sellerContactValue, contactOption.subject, contactOption.body)
            }
        )
    }

    fun loadMore() {
        loadNextPage()
    }

    /**
     * Returns silently while any page request is running, so a sort change made meanwhile does not
     * start a reload.
     */
    open fun loadFirstPage() {
        if (isPaginateLoading) return
        reloadingState.value = true
        currentPage = 1
        isPaginateLoading = true
        onLoadStarted()

        addSubscription {
            Single.zip(
                fetchCarListings(sortKey, currentPage, 50),
                remoteConfigStore.getRemoteConfig().firstOrError(),
                ListingsConfigZipper
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { isPaginateLoading = false }
                .subscribe({
                    // Cleared before the page is consumed so the indicator stops even if consuming
                    // it triggers more work.
                    reloadingState.value = false
                    PageResultConsumer(this).accept(it)
                    currentPage++
                }, {
                    resetList()
                })
        }
    }

    /**
     * Clears the error and subscribes the merged stream again; after resetList, currentPage is 1,
     * so the first page is requested.
     */
    fun retry() {
        errorState.value = false
        reloadingState.value = true
        onLoadStarted()
        loadAdsAndCarsPage()
    }

    /**
     * Subscribes before requesting a page, because carsListItemsSubject would drop a page emitted
     * earlier. Each merged list goes first to LoadResultConsumer 0 through doOnNext, then to
     * LoadResultConsumer 1.
     */
    open fun loadAdsAndCarsPage() {
        // Merge cars and ads
        addSubscription {
            Observable.combineLatest(
                carsListItemsStream,
                adsListItems(),
                BiFunction<List<ListingCarListingListItem<T>>, List<NativeAdListingItem>, List<ListItem>> { cars, ads ->
                    mergeAds(cars, ads)
                }
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnNext(LoadResultConsumer<Any>(0, this))
                .subscribe(LoadResultConsumer<Any>(1, this),
                {
                    logger.warning("Failed to load the cars list", it)
                })
        }
        // Must come after the subscription above so that the emission of this page is received.
        loadNextPage()
    }

    /**
     * Only ads are refreshed, not cars. Example: ads loaded at t=0 ms, called at t=31 000 ms gives
     * 31 000 > 30 000, so they reload; at 30 000 exactly they do not.
     */
    fun reloadIfStale() {
        if (timeProvider.nowUtcMs() - lastLoadedAtMs > 1000 * 30)
            reloadAds()
    }

    fun onSortMenuToggled(isMenuOpen: Boolean) {
        setSortMenuState(isMenuOpen)
    }

    /**
     * Relies on sortMenuOpen starting at false, so its value is never null here.
     */
    fun toggleSortMenu() = setSortMenuState(!sortMenuOpen.value!!)

    fun closeSortMenu() = setSortMenuState(false)

    private fun setSortMenuState(isOpen: Boolean) {
        sortMenuOpen.value = isOpen
        sortIconRes.value = if (isOpen) R.drawable.ic_sort_opened else R.drawable.ic_sort
    }

    /**
     * Tapping the selected option clears the sort, and tapping any other selects it and deselects
     * the rest. Example: with price:asc selected, tapping price:desc sets sortKey to price:desc
     * and price:asc to unselected. Assigning the mapped list notifies observers even though the
     * items were changed in place.
     */
    fun onSortOptionSelected(sortingOptionListItem: SortingOptionListItem) {
        val isUnselect = sortingOptionListItem.isSelected
        sortKey = if (isUnselect) null else sortingOptionListItem.sortValue
        sortOptions.value =
            sortOptions.value?.map {
                if (it == sortingOptionListItem) {
                    it.isSelected = !it.isSelected
                } else {
                    it.isSelected = false
                }
                it
            }
        loadFirstPage()
    }

    override fun onCleared() {
        super.onCleared()
        // Subscribers of the ad subject receive an empty list as the view model goes away.
        adsListItemsSubject.onNext(emptyList())
    }

    /**
     * Lets helpers in this module, such as the result consumers, send commands to the view.
     */
    internal fun emitEvent(command: Command) = sendCommand(command)

    /** The car count as the list's header shows it, e.g. "3 cars" with the number in bold. */
    protected fun carCountText(): CharSequence =
        resourceProvider.boldText(resourceProvider.formatHtml(R.string.cars_count, carCount))

    /**
     * The only way car changes reach the stream: run the change, then re-emit the whole list.
     */
    internal fun updateCarListItems(action: () -> Unit) {
        action()
        carsListItemsSubject.onNext(carListItems)
    }

    /**
     * Shows the error state and resets paging, but emits nothing, so the shown list stays as it
     * was until the next update.
     */
    protected open fun resetList() {
        carsLoadingState.value = false
        errorState.value = true
        loadingMoreState.value = false
        reloadingState.value = false
        carListItems = mutableListOf()
        isPaginateLoading = false
        currentPage = 1
        carCount = INITIAL_COUNT
        pageSize = Int.MAX_VALUE
    }

    data class LoadAdsParameters(
        val forScreen: String,
        val makeId: String?,
        val modelId: String?
    )

    /**
     * The timestamp is set before the request, even when loadAds is null. Failed requests become
     * an empty ad list, and each ad's id is "NativeAd " plus its index.
     */
    private fun reloadAds() {
        lastLoadedAtMs = timeProvider.nowUtcMs()
        loadAds?.let {
            addSubscription {
                val (screen, makeId, modelId) = loadAdsParameters
                it(screen, makeId, modelId)
                    .toObservable()
                    .map { ads -> ads.mapIndexed { i, ad -> NativeAdListingItem(ad, "NativeAd $i") } }
                    .onErrorReturnItem(emptyList())
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe { adItems ->
                        adsListItemsSubject.onNext(adItems)
                    }
            }
        }
    }

    companion object {
        /**
         * Value that carCount starts at and returns to on reset.
         */
        const val INITIAL_COUNT = 0
        // Positions in the merged list at which ads are inserted
        private val AD_POSITIONS = arrayOf(2, 11, 31, 41)
    }
}
