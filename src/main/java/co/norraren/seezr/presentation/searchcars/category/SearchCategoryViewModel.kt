/*
 * Holds the state and click handling for the search-category screen. Each click handler runs
 * inside performThrottledAction and answers with a Command, which the fragment turns into
 * navigation. Quick category searches go straight to results with a null search id. A search built
 * from picked listing parameters is first saved through the AddSearch use case and then opens
 * results with the saved id. LiveData exposes a loading flag, an online-buying flag derived from
 * remote config and the selected country, and a country trigger that subscribes only when first
 * read.
 */
package co.norraren.seezr.presentation.searchcars.category

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker.SearchCategory
import co.norraren.seezr.domain.interactor.common.AddSearch
import co.norraren.seezr.domain.interactor.common.SelectedCountry
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.FeatureClickedCommand
import co.norraren.seezr.presentation.base.OpenCarSpecsScreen
import co.norraren.seezr.presentation.base.OpenListACarScreen
import co.norraren.seezr.presentation.base.OpenMyCarsTab
import co.norraren.seezr.presentation.base.OpenOnlineBuyingListingsScreen
import co.norraren.seezr.presentation.base.OpenSearchResultsScreen
import co.norraren.seezr.presentation.base.ReloadCommand
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.PairCombiner
import io.reactivex.Observable
import java.util.Locale

class SearchCategoryViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    remoteConfigStore: RemoteConfigStore,
    private val addSearchUseCase: AddSearch
) : BaseViewModel(baseDependencies) {
    /**
     * Set to true when launchSearch starts and back to false on either outcome; several handlers
     * do nothing while it is true.
     */
    private val mutableLoading: BooleanValue = BooleanValue(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val triggerMutable = BooleanValue(false)
    private val triggerLazy by lazy { // subscribes to the selected country only on first access
        addSubscription {
            operatingCountryStore.selectedCountry.subscribe {
                triggerMutable.value = it.countryCode == "AE"
            }
        }
        triggerMutable
    }
    /**
     * The first read starts the country subscription, so until then the value stays at its initial
     * false.
     */
    val triggerLive: LiveData<Boolean> get() = triggerLazy

    private val onlineBuyingMutable = BooleanValue(false)
    val onlineBuying: LiveData<Boolean> = onlineBuyingMutable

    init {
        // combineLatest waits until the remote config and the selected country have each emitted
        // once, then re-emits whenever either one changes.
        val combinedObservable: Observable<Pair<RemoteConfig, SelectedCountry>> = Observable.combineLatest(
            remoteConfigStore.getRemoteConfig(),
            operatingCountryStore.selectedCountry,
            PairCombiner()
        )

        subscribeObservable(combinedObservable) {
            // The code is lowercased with Locale.US so the result does not depend on the device
            // locale; for example, "SE" becomes "se" and matches a list that holds "se".
            onlineBuyingMutable.value = it.first.lowerCaseOnlineBuyingCountryCodes.contains(it.second.countryCode.toLowerCase(Locale.US))
        }
    }

    internal fun launchSearch(parameters: CarsListingParameters, listingType: SearchCategory) {
        // Set synchronously before the request, so the loading guards block repeat clicks
        // immediately.
        mutableLoading.value = true
        addSubscription {
            // The search is saved on the io scheduler and handled on the ui scheduler. On success
            // it tracks the saved search and opens results with its id; on failure it shows a
            // generic error toast. Both paths clear the loading flag.
            addSearchUseCase(parameters)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    seezTracker.trackSearch(it, listingType, parameters)
                    sendCommand(OpenSearchResultsScreen(it.id, parameters))
                    mutableLoading.postValue(false)
                }, {
                    sendCommand(ToastCommand(resourceProvider.getString(R.string.msg_error_oops_something_went_wrong)))
                    mutableLoading.postValue(false)
                })
        }
    }

    /**
     * Skips saving the search, so tracking and navigation both receive a null search id.
     */
    private fun searchAndNavigate(parameters: CarsListingParameters, category: SearchCategory) {
        seezTracker.trackSearch(null, category, parameters)
        sendCommand(OpenSearchResultsScreen(null, parameters))
    }

    fun onBodyTypeClicked() = performThrottledAction {
        sendCommand(ReloadCommand)
    }

    fun onCreateSearchClicked() = performThrottledAction {
        seezTracker.trackViewOnlineBuyingList()
        sendCommand(OpenOnlineBuyingListingsScreen(null))
    }

    fun onCarModelSearchClicked() = performThrottledAction {
        if (loading.value == true) {
            logger.warning("Car Model Search button clicked but is already loading.")
            return@performThrottledAction
        }
        sendCommand(OpenCarSpecsScreen)
    }

    /**
     * The pick actions receive this ViewModel; the internal members below are the parts of it that
     * the rest of the module can reach.
     */
    fun onBodyTypePicked(bodyType: String) = performThrottledAction(action = BodyTypePickedAction(this, bodyType))

    fun onCarSpecsPicked(carSpecs: CarSpecs) = performThrottledAction(action = CarSpecsSearchAction(this, carSpecs))

    internal fun dispatchCommand(command: Command) = sendCommand(command)

    internal fun logWarning(message: String) = logger.warning(message)

    /**
     * Unlike the other pick handlers this one is not throttled, and it always saves the search
     * under the ALL_CARS category.
     */
    fun onListingParamsPicked(carsListingParameters: CarsListingParameters) {
        launchSearch(carsListingParameters, SearchCategory.ALL_CARS)
    }

    fun onClassicCarsClicked() = performThrottledAction {
        if (loading.value == true) {
            logger.warning("onClassicCarsClicked called but is already loading.")
            return@performThrottledAction
        }
        // yearMax is timeProvider's current year minus 20, recomputed on each click.
        searchAndNavigate(CarsListingParameters(yearMax = timeProvider.currentYear() - 20), SearchCategory.CLASSICS_CARS)
    }

    fun onGreatDealsClicked() = performThrottledAction {
        if (loading.value == true) {
            logger.warning("onGreatDealsClicked called but is already loading.")
            return@performThrottledAction
        }
        searchAndNavigate(CarsListingParameters(dealCategory = 1), SearchCategory.GREAT_DEALS)
    }

    fun onFilterClicked() = performThrottledAction {
        // A null loading value counts as not loading, the same as false.
        if (mutableLoading.value != true) {
            sendCommand(OpenMyCarsTab(1))
        }
    }

    fun onFeatureClicked() = performThrottledAction {
        sendCommand(FeatureClickedCommand)
    }

    fun onListACarClicked() = performThrottledAction {
        sendCommand(OpenListACarScreen)
    }

    fun onTrustedCarsClicked() = performThrottledAction {
        if (loading.value == true) {
            logger.warning("onTrustedCarsClicked called but is already loading.")
            return@performThrottledAction
        }
        searchAndNavigate(CarsListingParameters(isCertified = true), SearchCategory.TRUSTED_CARS)
    }
}
