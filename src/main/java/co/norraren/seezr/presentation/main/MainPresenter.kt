/*
 * Drives the main screen: when it opens from a link or notification, it first makes sure an
 * operating country is set, then turns the stored link URI, or else the notification payload, into
 * one navigation Command for the view. The country step ends at once if a country is already
 * stored. Otherwise it matches the SIM country against the active countries, or asks the user and
 * waits on countrySelectionSubject, which onCountrySelected feeds. The resolve methods map a
 * parsed DeepLink's path and query values to commands, loading car, lease or spec data through the
 * interactors and repository. Work runs on the IO scheduler and commands are sent on the UI
 * scheduler; failures in the link and search chains go to onDisplayError.
 */
package co.norraren.seezr.presentation.main

import android.telephony.TelephonyManager
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.interactor.common.AddSearch
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.domain.interactor.main.GetCarDetails
import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.domain.interactor.main.ParseDeepLink
import co.norraren.seezr.domain.interactor.main.SetCountry
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.DeepLink
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.OperatingCountry
import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenCreateSearchScreenForDeepLink
import co.norraren.seezr.presentation.base.OpenDefaultTab
import co.norraren.seezr.presentation.base.OpenLeaseDetails
import co.norraren.seezr.presentation.base.OpenLeaseTab
import co.norraren.seezr.presentation.base.OpenListingDetailsScreen
import co.norraren.seezr.presentation.base.OpenSearchOverview
import co.norraren.seezr.presentation.base.OpenValuationWithCamera
import co.norraren.seezr.presentation.base.OpenValuationWithParams
import co.norraren.seezr.presentation.base.SelectCountryCommand
import co.norraren.seezr.presentation.base.ShowLeasingCarScreenForLeaseCar
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.carvaluation.ValuationParams
import co.norraren.seezr.presentation.utils.AppUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class MainPresenter(
    baseDependencies: BaseViewModel.Dependencies,
    private val getCarDetails: GetCarDetails,
    private val addSearch: AddSearch,
    private val getCarSpecs: GetCarSpecs,
    private val telephonyManager: TelephonyManager,
    private val deepLinkMainUriStore: DeepLinkMainUriStore,
    private val parseDeepLink: ParseDeepLink,
    private val setCountry: SetCountry
) : BaseViewModel(baseDependencies), KoinComponent {

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a country picked before
     * the flow subscribes is still delivered.
     */
    private val countrySelectionSubject = BehaviorSubject.create<OperatingCountry>()

    fun onSearchRequested(carsListingParameters: CarsListingParameters) {
        startSearch(carsListingParameters, AnalyticsTracker.SearchCategory.ALL_CARS)
    }

    /**
     * Each pick is pushed to the subject. Only the first value seen by a waiting
     * countrySelectionFlow is used, because that flow takes it with firstOrError.
     */
    fun onCountrySelected(selectedCountry: OperatingCountry) = countrySelectionSubject.onNext(selectedCountry)

    fun onDeepLinkReceived(payload: LeaseCarNotificationPayload?) {

        addSubscription {

            // Built eagerly but only subscribed when the chain below is. If a country is already
            // stored, this step completes immediately.
            val countryStep = ensureCountrySelected()

            // resolveDeepLink is deferred to subscription, so the stored URI is read and removed
            // only once the country step has completed.
            val deepLinkStep = Single.defer<Command> { resolveDeepLink(payload) }

            // andThen starts the link step only after the country step completes. If the country
            // step fails, no link is resolved and the error handler runs instead.
            countryStep.andThen(deepLinkStep)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ sendCommand(it) }, this::onDisplayError)
        }
    }

    private fun startSearch(
        carsListingParameters: CarsListingParameters,
        category: AnalyticsTracker.SearchCategory
    ) =
        addSubscription {

            // The saved search returned by addSearch goes into the home-screen command. The
            // category argument is not used in this chain.
            addSearch(carsListingParameters)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler) // switch thread for the UI code on the next line
                .subscribe({ sendCommand(OpenHomeScreenCommand(it)) }, this::onDisplayError)
        }

    /**
     * A failed country step, link or search is logged and shown as a toast, then the home tab
     * opens so the screen is never left without a page.
     */
    private fun onDisplayError(error: Throwable) {
        logger.error("Error while handling the main screen's link or search", error)
        sendCommand(ToastCommand(getString(R.string.main_error_message)))
        sendCommand(OpenDefaultTab)
    }

    /**
     * The tracker is flushed before super.onCleared, while the presenter still holds its
     * dependencies.
     */
    override fun onCleared() {
        seezTracker.flush()

        super.onCleared()
    }

    private fun ensureCountrySelected(): Completable =
        when {
            // An existing selection skips both the SIM lookup and the prompt to pick a country.
            operatingCountryStore.hasSelectedCountry -> Completable.complete()

            else -> countrySelectionFlow()
        }

    private fun resolveDeepLink(payload: LeaseCarNotificationPayload?): Single<out Command> {

        // This runs inside Single.defer, so the store is read at subscription time, after the
        // country step has finished.
        val deepLinkMainUri = deepLinkMainUriStore.get()

        return when {
            // A null or blank stored URI falls back to the notification payload. With no payload
            // either, the default tab opens.
            deepLinkMainUri.isNullOrBlank() ->
                Single.fromCallable<Command> {
                    when (payload) {
                        null -> OpenDefaultTab
                        else -> {
                            with(payload) {
                                // The tap is tracked only on the payload path, and before the
                                // lease screen command is built.
                                seezTracker.trackRecommendationTapped(
                                    saleCar,
                                    leaseCar,
                                    comingFromWhichScreen
                                )

                                ShowLeasingCarScreenForLeaseCar(leaseCar)
                            }
                        }
                    }
                }

            else -> {

                // The URI is removed before parsing, so a link is used only once, even if parsing
                // or routing then fails.
                deepLinkMainUriStore.remove()
                parseDeepLink(deepLinkMainUri)
                    .flatMap(DeepLinkRouter(this))
                    .flatMap(DeepLinkCommandMapper(this))
            }
        }
    }

    internal fun resolveCarDetailsLink(deepLink: DeepLink): Single<out Command> =
        when (deepLink.path) {
            "/details" -> {

                // A missing car_id gives a failed Single instead of a thrown exception, so the
                // error moves down the Rx chain.
                val carId = deepLink.get("car_id")
                if (carId == null) {
                    Single.error(IllegalArgumentException("Parameter car_id must not be null"))
                } else {
                    getCarDetails(carId).map(::OpenListingDetailsScreen)
                }
            }

            else -> unknownPathError(deepLink)
        }

    internal fun resolveListingLink(deepLink: DeepLink): Single<out Command> {

        // Takes the first non-empty path segment. For example, "/12345/x" splits into "", "12345"
        // and "x", giving "12345". The path "/" yields only empty segments, so the link fails.
        val carId = deepLink.path.split("/").firstOrNull { it.isNotEmpty() }

        return when (carId) {
            null -> Single.error(
                IllegalArgumentException("Could not find car id for listing deep link $deepLink")
            )
            else -> getCarDetails(carId).map(::OpenListingDetailsScreen)
        }
    }

    internal fun resolveLeaseLink(deepLink: DeepLink): Single<out Command> =
        when (deepLink.path) {
            "/results" -> Single.just<Command>(OpenLeaseTab)

            "/details" -> {

                // With lease_id present, full lease details are loaded. Without it, the link fails
                // rather than opening the lease tab.
                val leaseCarId = deepLink.get("lease_id")
                if (leaseCarId != null) {
                    loadLeaseCarDetails(leaseCarId)
                } else {

                    Single.error<Command>(
                        IllegalArgumentException("Lease details deep link needs lease_id parameter")
                    )
                }
            }

            else -> {

                // Index 1 is the segment after the leading slash: "/abc" gives "abc". The path
                // "abc" with no slash splits into a single element, so the result is null and the
                // lease tab opens.
                val potentialLeaseId = deepLink.path.split("/").getOrNull(1)

                if (potentialLeaseId.isNullOrEmpty()) {
                    Single.just(OpenLeaseTab)
                } else {
                    loadLeaseCarDetails(potentialLeaseId)
                }
            }
        }

    internal fun resolveSearchLink(deepLink: DeepLink): Single<out Command> =
        when (deepLink.path) {
            "/result",
            "/create" -> {

                // The "/result" and "/create" paths share this branch. Without make_id, the create
                // screen opens with default parameters and no spec lookup.
                val makeId = deepLink.get("make_id")

                when (makeId) {
                    null -> Single.just(
                        OpenCreateSearchScreenForDeepLink(CreateSearchParams())
                    )

                    else -> {

                        // Model and submodel may be null; getCarSpecs receives them exactly as
                        // they are.
                        val modelId = deepLink.get("model_id")

                        val submodelId = deepLink.get("submodel_id")

                        getCarSpecs(makeId, modelId, submodelId)
                            .map(CarSpecsSearchMapper(deepLink))
                            .map { OpenCreateSearchScreenForDeepLink(it) }
                    }
                }
            }

            "/" -> Single.just(
                OpenCreateSearchScreenForDeepLink(CreateSearchParams(CarSpecs()))
            )

            "/results" -> {

                // With a search_id, the stored search and its first listing decide the command.
                // Without one, the error is logged and the overview opens instead of failing.
                val screenLinkSearchId = deepLink.get("search_id")
                if (screenLinkSearchId != null) {
                    repository.getSearch(screenLinkSearchId, null, null, null)
                        .flatMap(FirstListingMapper(screenLinkSearchId))
                        .map(CarListingParamsMapper(screenLinkSearchId))
                } else {
                    AppUtils.logError(
                        IllegalArgumentException("Deep link for search screen results has no search_id parameter set.")
                    )
                    Single.just(OpenSearchOverview)
                }
            }

            "/overview" -> Single.just<Command>(OpenSearchOverview)

            else -> unknownPathError(deepLink)
        }

    /**
     * Loads the lease car, then fills its make, model and submodel names from getCarSpecs. Both
     * requests are subscribed on the IO scheduler.
     */
    private fun loadLeaseCarDetails(leaseCarId: String) =
        repository.getLeaseCarDetails(leaseCarId)
            .subscribeOn(ioScheduler)
            .map { it.results[0] }
            .flatMap { leaseCar ->

                getCarSpecs(
                    leaseCar.makeId ?: "",
                    leaseCar.modelId,
                    leaseCar.submodelId
                )
                    .subscribeOn(ioScheduler)
                    .map { carSpecs ->
                        leaseCar
                            .copy(
                                make = carSpecs.carMake?.name,
                                model = carSpecs.carModel?.name,
                                submodel = carSpecs.carSubmodel?.name
                            )
                    }
            }
            .map {
                // Uses lease_details when present; otherwise uses the first entry of
                // lease_options, so the details screen always receives one option when either
                // exists.
                val details = it.lease_details ?: it.lease_options?.get(0)
                OpenLeaseDetails(it.copy(lease_details = details))
            }

    internal fun resolveValuationLink(deepLink: DeepLink): Single<out Command> =
        when (deepLink.path) {
            "/" -> {

                // Without make_id, valuation opens with empty ValuationParams. With it, year and
                // mileage are passed to the mapper as raw query strings, which may be null.
                val makeId = deepLink.get("make_id")
                when (makeId) {
                    null -> Single.just(OpenValuationWithParams(ValuationParams()))
                    else -> {

                        val modelId = deepLink.get("model_id")
                        val submodelId = deepLink.get("submodel_id")
                        val year = deepLink.get("year")
                        val mileage = deepLink.get("mileage")
                        getCarSpecs(makeId, modelId, submodelId)
                            .map(ValuationParamsMapper(year, mileage))
                            .map(::OpenValuationWithParams)
                    }
                }
            }

            "/camera" -> {

                // The camera path needs no parameters or data loading.
                Single.just<Command>(OpenValuationWithCamera)
            }

            else -> unknownPathError(deepLink)
        }

    /**
     * A link without a country code keeps its command unchanged. Otherwise the country is set
     * first, and the command is then mapped from that result.
     */
    internal fun setCountryForLink(command: Command, deepLink: DeepLink) =
        when (deepLink.countryCode) {
            null -> Single.just(command)

            else -> setCountry(deepLink.countryCode)
                .flatMap(CountryChangeCommandMapper(command))
        }

    /**
     * Shared by the resolvers for unmatched paths. It returns a failed Single whose message names
     * both the path and the host, which helps tell links apart in logs.
     */
    private fun unknownPathError(deepLink: DeepLink): Single<Command> {
        val path = deepLink.path
        val hostValue = deepLink.screen.hostValue
        return Single.error(IllegalArgumentException("Unknown path \"$path\" for deep link host \"$hostValue\""))
    }

    /**
     * Waits for the first non-empty list of active countries, so an empty list does not end the
     * flow early.
     */
    private fun countrySelectionFlow(): Completable =
        operatingCountryStore.getActiveCountries()
            .filter { it.isNotEmpty() }
            .firstOrError()
            .flatMap { countries ->

                val countryCode = telephonyManager.simCountryIso.toUpperCase()
                // Both sides are upper-cased, so the SIM value "dk" matches a country code stored
                // as "DK" or "dk".
                val country = countries.find { country ->
                    country.countryCode.toUpperCase() == countryCode
                }

                when {
                    country != null -> {
                        operatingCountryStore.setOperatingCountry(country)
                        Single.just(country)
                    }
                    else -> {
                        // No SIM match: the view is told to show country selection, and the flow
                        // waits for the next value from onCountrySelected.
                        sendCommand(SelectCountryCommand)
                        countrySelectionSubject.hide().firstOrError()
                    }
                }
            }
            .flatMapCompletable {
                // Runs for both the SIM match and the user's pick, storing the chosen country.
                Completable.fromAction { operatingCountryStore.setOperatingCountry(it) }
                    .doOnComplete(CountryCodeUpdater(this, it))
            }

    /**
     * Exposes the presenter's seezTracker under the AnalyticsTracker type for internal callers.
     */
    internal val analyticsTracker: AnalyticsTracker get() = seezTracker

    /**
     * Dependencies are resolved from Koin's global context rather than a scoped one.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
