/*
 * Backs the car search results screen. It holds the year, price and mileage filter ranges with
 * their labels, a make query, the toolbar collapse state and a reset-enabled flag as LiveData, and
 * turns them into CarsListingParameters for the listing loads run by the CarListingViewModel base.
 * loadSearch must run first: it stores the parameters and search id, seeds the ranges from them,
 * updates the rating-prompt counters in SharedPreferences, fetches makes when no model is set, and
 * starts loading ads and the first page. The UI then calls the range setters and search, which
 * copies the selections into the parameters, saves them to search history when a search id exists,
 * and reloads from page one.
 */
package co.norraren.seezr.presentation.searchcars.searchresults

import android.content.SharedPreferences
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.auth.IsUserAnonymous
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.listings.CarListingViewModel
import co.norraren.seezr.listings.CarListingViewModel2.LoadAdsParameters
import co.norraren.seezr.presentation.base.BackNavigationCommand
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ClearCommand
import co.norraren.seezr.presentation.base.DismissCommand
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.IntLiveData
import co.norraren.seezr.presentation.utils.StringLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.Single

/**
 * Eight of the constructor arguments go to the base class; the other four (prefs, isUserAnonymous,
 * searchHistoryStore, carListingDefaultFilters) are kept in the private fields below, because only
 * this class uses them.
 */
class SearchResultsViewModel constructor(
    baseDependencies: BaseViewModel.Dependencies,
    userLocationStore: UserLocationStore,
    favoritesStore: FavoritesStore,
    getContactOptions: GetContactOptions,
    ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink,
    prefs: SharedPreferences,
    isUserAnonymous: IsUserAnonymous,
    searchHistoryStore: SearchHistoryStore,
    carListingDefaultFilters: CarListingDefaultFilters,
    loadAds: LoadAds,
    remoteConfigStore: RemoteConfigStore,
    incrementPrefs: IncrementPrefs
) : CarListingViewModel(
    baseDependencies, userLocationStore, favoritesStore, getContactOptions, ensureCarListingHasDeepLink,
    remoteConfigStore, loadAds, incrementPrefs
) {
    /**
     * Also passed as the screen name in loadAdsParameters.
     */
    override val screenName = "car_results"

    private val preferences: SharedPreferences = prefs
    private val isUserAnonymous: IsUserAnonymous = isUserAnonymous
    private val searchHistoryStore: SearchHistoryStore = searchHistoryStore
    private val carListingDefaultFilters: CarListingDefaultFilters = carListingDefaultFilters
    /**
     * Read from the theme once, at construction, and reused whenever the header expands again.
     */
    private val actionBarSize = resourceProvider.getThemeDimension(android.R.attr.actionBarSize)
    private val toolbarStyleValue = IntLiveData(R.style.Widget_Seez_Toolbar)
    val toolbarStyle: LiveData<Int> get() = toolbarStyleValue
    /**
     * Starts at the full action bar height to match isHeaderCollapsed being false.
     */
    private val toolbarHeightValue = IntLiveData(actionBarSize)
    val toolbarHeight: LiveData<Int> get() = toolbarHeightValue

    /**
     * Set only by loadSearch. search, fetchCarListings and loadAdsParameters throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var carsListingParameters: CarsListingParameters

    /**
     * Bounds come from the default filters and are not changed anywhere in this class.
     */
    private val yearBoundsValue: ValueLiveData<Pair<Int, Int>> = ValueLiveData(Pair(carListingDefaultFilters.minYear, carListingDefaultFilters.maxYear))
    val yearBounds: ValueLiveData<Pair<Int, Int>> = yearBoundsValue

    /**
     * Starts equal to the bounds, so the !! reads of selectedYearRange below and in search hold
     * from construction on.
     */
    private val selectedYearRangeValue = ValueLiveData(yearBounds.value)
    val selectedYearRange: LiveData<Pair<Int, Int>> = selectedYearRangeValue

    /**
     * Toolbar
     */
    private var isHeaderCollapsed = false
    /**
     * Despite its name, this holds the year range label, and setYearRange keeps it current.
     * Property initializers run in declaration order, so it must stay below
     * selectedYearRangeValue; moved above, the !! would hit a null value.
     */
    private val priceRangeLabelValue: StringLiveData = StringLiveData(resourceProvider.formatString(
        R.string.range, selectedYearRange.value!!.first, selectedYearRange.value!!.second))
    val yearRangeLabel: LiveData<String> = priceRangeLabelValue

    /**
     * Null means the search is not a saved one, so search skips the history update.
     */
    private var searchId: String? = null

    /**
     * Price range
     */
    val currencyText = if (carListingDefaultFilters.currency != null) resourceProvider.formatString(R.string.format_currency_text, carListingDefaultFilters.currency!!) else ""

    /**
     * Assigned in init rather than here; init runs after the initializers above it, so minPrice
     * and maxPrice are already set.
     */
    val priceBounds: LiveData<Pair<Int, Int>>
    val priceSteps = carListingDefaultFilters.priceSteps

    private val selectedPriceRangeValue = ValueLiveData<Pair<Int, Int>>()
    val selectedPriceRange: LiveData<Pair<Int, Int>> = selectedPriceRangeValue

    private val priceRangeLabelSource: StringLiveData = StringLiveData()
    val priceRangeLabel: LiveData<String> = priceRangeLabelSource
    private val minPrice = carListingDefaultFilters.minPrice
    private val maxPrice = carListingDefaultFilters.maxPrice

    /**
     * Mileage range
     */
    private val minMileage = carListingDefaultFilters.minMileage
    private val maxMileage = carListingDefaultFilters.maxMileage

    val mileageSteps = carListingDefaultFilters.mileageSteps
    val mileageBounds: LiveData<Pair<Int, Int>>

    private val selectedMileageRangeValue = ValueLiveData<Pair<Int, Int>>()
    val selectedMileageRange: LiveData<Pair<Int, Int>> = selectedMileageRangeValue

    private val mileageRangeLabelValue: StringLiveData = StringLiveData()
    val mileageRangeLabel: LiveData<String> = mileageRangeLabelValue

    /**
     * Search
     *
     * Allows users to search for makes.
     */
    val searchMakeQuery: StringLiveData = StringLiveData()

    /**
     * True when the loaded parameters have no modelId; only then are makes fetched.
     */
    internal val makeOnlyValue = BooleanValue()
    val isMakeOnly: LiveData<Boolean> = makeOnlyValue

    internal val makeNamesValue: ValueLiveData<Array<String>> = ValueLiveData()
    val makeNames: LiveData<Array<String>> = makeNamesValue
    /**
     * The list that search matches the typed make name against. While it is empty, any non-null
     * query finds no make.
     */
    internal var carMakes: List<CarMakes> = emptyList()

    /**
     * Reset button
     */
    private val isLoaded = BooleanValue(true)
    private val resetEnabledValue: MediatorLiveData<Boolean> = MediatorLiveData()
    val resetEnabled: LiveData<Boolean> = resetEnabledValue

    /**
     * Each selected range starts equal to its bounds. The setters rely on this, since they read
     * the old range with !!.
     */
    init {

        priceBounds = ValueLiveData(Pair(minPrice, maxPrice))
        selectedPriceRangeValue.value = (priceBounds.value)
        mileageBounds = ValueLiveData(Pair(minMileage, maxMileage))
        selectedMileageRangeValue.value = (mileageBounds.value)

        // The observer ignores the value it receives and recomputes from all three sources, so a
        // change in any one of them updates the flag. A null in any source counts as not ready and
        // gives false.
        val resetObserver = Observer<Boolean> {
            resetEnabledValue.value =
                reloading.value == false &&
                        isLoaded.value == true &&
                        carsLoading.value == false
        }

        resetEnabledValue.addSource(isLoaded, resetObserver)
        resetEnabledValue.addSource(reloading, resetObserver)
        resetEnabledValue.addSource(carsLoading, resetObserver)

    }

    /**
     * The early return keeps observers from receiving repeated identical height and style values.
     * Collapsed means a wrap-content height with the compact toolbar style.
     */
    private fun setHeaderCollapsed(collapsed: Boolean) {
        if (isHeaderCollapsed == collapsed) return

        isHeaderCollapsed = collapsed

        toolbarHeightValue.value = if (isHeaderCollapsed) ViewGroup.LayoutParams.WRAP_CONTENT else actionBarSize
        toolbarStyleValue.value = if (isHeaderCollapsed) R.style.Widget_Seez_Toolbar_Compact else R.style.Widget_Seez_Toolbar
    }

    /**
     * Throws if loadSearch has not yet set carsListingParameters. The in-memory parameters are
     * replaced before the history save, so they stay replaced even when that save fails.
     */
    fun search() {
        setHeaderCollapsed(false)
        sendCommand(BackNavigationCommand)

        val yearMin = selectedYearRange.value!!.first
        val yearMax = selectedYearRange.value!!.second

        val priceMin = selectedPriceRange.value!!.first
        val priceMax = selectedPriceRange.value!!.second

        val mileageMin = selectedMileageRange.value!!.first
        val mileageMax = selectedMileageRange.value!!.second

        val makeName = searchMakeQuery.value?.toLowerCase()
        // Only a null query keeps the earlier makeId. A non-null query is matched without regard
        // to case; if it matches no make, makeId becomes null and the query is cleared.
        val newMakeId = if (makeName != null) {
            carMakes.firstOrNull { it.name.toLowerCase() == makeName }?.id.also {
                if (it == null) {
                    // Reset the make name if no make was found
                    searchMakeQuery.value = ""
                }
            }
        } else {
            carsListingParameters.makeId
        }

        // An upper bound at or above the default maximum is sent as null. With maxPrice 500000, a
        // priceMax of 500000 or 600000 goes out as null, while 499000 is sent as is.
        carsListingParameters = carsListingParameters.copy(
            makeId = newMakeId,
            priceMin = priceMin,
            priceMax = if (priceMax < maxPrice) priceMax else null,
            mileageMin = mileageMin,
            mileageMax = if (mileageMax < maxMileage) mileageMax else null,
            yearMin = yearMin,
            yearMax = yearMax
        )

        // For a saved search, the edit is persisted first. Tracking and the reload run only on
        // success; a failure shows a toast and nothing is reloaded.
        if (searchId != null) {
            subscribeCompletable(searchHistoryStore.editSearch(searchId!!, carsListingParameters),
                {
                    seezTracker.trackEditSearch(searchId, carsListingParameters)
                    loadFirstPage()
                },
                {
                    sendCommand(ToastCommand(resourceProvider.getString(R.string.search_update_failed)))
                }
            )
        } else {
            seezTracker.trackEditSearch(searchId, carsListingParameters)
            loadFirstPage()
        }
    }

    internal fun reportException(e: Throwable) = logger.reportException(e)

    fun toggleHeader() {
        setHeaderCollapsed(!isHeaderCollapsed)
    }

    /**
     * With minMileage 0 and maxMileage 200000: (20000, 150000) gives range_k with 20 and 150;
     * (50000, 200000) gives range_over with the infinity symbol and 50; (0, 80000) gives
     * range_over with the null symbol and 80; (0, 200000) gives range_all. Integer division
     * truncates, so 12500 shows as 12.
     */
    fun setMileageRange(range: Pair<Int, Int>) {

        val min = range.first
        val max = range.second

        val label = when {
            (min <= minMileage && max >= maxMileage) ->
                resourceProvider.getString(R.string.range_all)
            (min >= maxMileage && max >= maxMileage) ->
                resourceProvider.formatString(R.string.range_over_k,
                    resourceProvider.getString(R.string.symbol_infinity), max / 1000)
            (max >= maxMileage) ->
                resourceProvider.formatString(R.string.range_over,
                    resourceProvider.getString(R.string.symbol_infinity), min / 1000)
            (min <= minMileage) ->
                resourceProvider.formatString(R.string.range_over,
                    resourceProvider.getString(R.string.symbol_null), max / 1000)
            else -> resourceProvider.formatString(R.string.range_k, min / 1000, max / 1000)
        }

        // The label is set on every call. The range itself is set only when it differs from the
        // stored one, which avoids re-emitting an equal pair to observers.
        mileageRangeLabelValue.value = (label)

        val oldRange = selectedMileageRangeValue.value
        if (oldRange!!.first != min ||
            oldRange.second != max) {
            selectedMileageRangeValue.value = (range)
        }
    }

    /**
     * The branches follow the same order as in setMileageRange, so a range that covers both bounds
     * takes the first branch and never the later over/under branches.
     */
    fun setPriceRange(range: Pair<Int, Int>) {

        val min = range.first
        val max = range.second

        // The all-range label accepts any min at or below minPrice, like the mileage label does
        // with minMileage.
        val label = when {
            (min <= minPrice && max >= maxPrice) ->
                resourceProvider.getString(R.string.range_all)
            (min >= maxPrice && max >= maxPrice) ->
                resourceProvider.formatString(R.string.range_over_k,
                    resourceProvider.getString(R.string.symbol_infinity), max / 1000)
            (max >= maxPrice) ->
                resourceProvider.formatString(R.string.range_over,
                    resourceProvider.getString(R.string.symbol_infinity), min / 1000)
            (min <= minPrice) ->
                resourceProvider.formatString(R.string.range_over,
                    resourceProvider.getString(R.string.symbol_null), max / 1000)
            else -> resourceProvider.formatString(R.string.range_k, min / 1000, max / 1000)
        }

        priceRangeLabelSource.value = (label)

        val oldRange = selectedPriceRangeValue.value
        if (oldRange!!.first != min ||
            oldRange.second != max) {
            selectedPriceRangeValue.value = (range)
        }
    }

    /**
     * Must run before search, fetchCarListings or loadAdsParameters. It sets the parameters and
     * search id first, because every later step reads them.
     */
    fun loadSearch(searchId: String?, customSearch: Boolean, carsListingParameters: CarsListingParameters) {
        this.searchId = searchId
        this.carsListingParameters = carsListingParameters

        // Prompt to rate the app after 3 searches, but at most every 3 weeks. A search made from
        // the Search screen counts first, so its own count is the one read below.
        if (customSearch) preferences.edit { putInt("searches_made_count", preferences.getInt("searches_made_count", 0) + 1) }
        // Read after the increment, so the count includes this search. Only the customSearch
        // branch below uses it.
        val searchesMadeCount = preferences.getInt("searches_made_count", 0)
        // Each range is updated only when at least one of its bounds is present. A missing bound
        // keeps the current selection: with priceMin 10000, priceMax null and a current range of
        // (0, 500000), setPriceRange gets (10000, 500000). If both bounds are absent, the setter
        // is not called and its label is left unchanged.
        if (carsListingParameters.yearMin != null || carsListingParameters.yearMax != null) {
            val oldYearRange = selectedYearRange.value!!
            setYearRange(Pair(
                carsListingParameters.yearMin ?: oldYearRange.first,
                carsListingParameters.yearMax ?: oldYearRange.second
            ))
        }

        if (carsListingParameters.priceMin != null || carsListingParameters.priceMax != null) {
            val oldPriceRange = selectedPriceRange.value!!
            setPriceRange(Pair(
                carsListingParameters.priceMin ?: oldPriceRange.first,
                carsListingParameters.priceMax ?: oldPriceRange.second
            ))
        }

        if (carsListingParameters.mileageMin != null || carsListingParameters.mileageMax != null) {
            val oldMileageRange = selectedMileageRange.value!!
            setMileageRange(Pair(
                carsListingParameters.mileageMin ?: oldMileageRange.first,
                carsListingParameters.mileageMax ?: oldMileageRange.second
            ))
        }

        // Custom searches count 1, 2 and 3. On 2, anonymous users get a ClearCommand. On 3, the
        // three counters are removed whatever the prompt outcome, so counting starts again from 0.
        if (customSearch) {
            // Clear rating counters if the search was made from the Search screen
            if (searchesMadeCount == 2 && isUserAnonymous.invoke()) {
                sendCommand(ClearCommand)
            } else if (searchesMadeCount == 3) {
                // Defaults to 0 when no date has been stored, so the elapsed time is the whole
                // current epoch time and the check below passes.
                val lastPromptedToRateDate = preferences.getLong("last_prompted_to_rate_date", 0)
                // The prompt command is sent, and the current time stored, only when more than
                // 1814400000 ms have passed since the stored time.
                if (System.currentTimeMillis() - lastPromptedToRateDate > 1814400000L) {
                    sendCommand(DismissCommand)

                    preferences.edit {
                        putLong("last_prompted_to_rate_date", System.currentTimeMillis())
                    }
                }

                preferences.edit {
                    remove("listings_favorited_count")
                    remove("listings_contacted_count")
                    remove("searches_made_count")
                }
            }
        }

        this.makeOnlyValue.value = carsListingParameters.modelId == null
        if (isMakeOnly.value!!) {

            // Makes load on the io scheduler and are delivered on the ui scheduler to
            // CarMakesConsumer, which gets this view model and the parameters; errors go to
            // ErrorConsumer.
            addSubscription {
                repository.getMakes2()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(CarMakesConsumer(this, carsListingParameters), ErrorConsumer(this))
            }
        }

        // Called last, after carsListingParameters is set, because fetchCarListings and
        // loadAdsParameters read it.
        loadAdsAndCarsPage()
    }

    /**
     * Unlike the price and mileage setters, the label is always the plain formatted pair, with no
     * all/over variants.
     */
    fun setYearRange(range: Pair<Int, Int>) {
        priceRangeLabelValue.value = resourceProvider.formatString(R.string.range, range.first, range.second)
        val min = range.first
        val max = range.second

        val oldRange = selectedYearRangeValue.value
        if (oldRange!!.first != min || oldRange.second != max) {
            selectedYearRangeValue.value = range
        }
    }

    /**
     * Reads carsListingParameters when the call is made, so pages loaded after search use the
     * edited filters. The view event is tracked only when page 1 loads successfully.
     */
    override fun fetchCarListings(sort: String?,
                                  pageNumber: Int,
                                  perPage: Int): Single<CarListingsPage<SaleCar>> {
        return repository.getListings(pageNumber, perPage, sort, carsListingParameters).doOnSuccess { responseData ->
            if (responseData.page == 1) seezTracker.trackViewSearch(searchId) }
    }

    /**
     * A getter, so each access builds parameters from the current makeId and modelId, including a
     * make chosen in search.
     */
    override val loadAdsParameters get() =
            LoadAdsParameters(screenName, carsListingParameters.makeId, carsListingParameters.modelId)

}
