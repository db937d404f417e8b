/*
 * Loads saved-search pages from SearchHistoryStore into the results LiveData. One request stream
 * merges explicit requests, store-change events and country changes, then throttles them and
 * switch-maps each to a page load. Deleting a search goes through the store and then posts a new
 * request. Selecting a search builds CreateSearchParams, loading car specs first when a make is
 * set, and sends OpenCreateSearchScreen for the fragment to handle.
 */
package co.norraren.seezr.presentation.error

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.state.Resource
import co.norraren.seezr.domain.state.ResourceState
import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.OpenCreateSearchScreen
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.ValueLiveData
import co.norraren.seezr.presentation.utils.catchErrorJustComplete
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

class SearchHistoryViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val searchHistoryStore: SearchHistoryStore,
    private val getCarSpecs: GetCarSpecs
) : BaseViewModel(baseDependencies), KoinComponent {
    /**
     * Size of the most recently loaded page, 0 before the first load. The fragment reads it when
     * tracking a delete.
     */
    var resultCount: Int = 0
        private set

    /**
     * Receives requests from deleteSearch and refresh. Being a PublishSubject, it only delivers to
     * the subscription made in init.
     */
    private val requestSubject = PublishSubject.create<HistoryRequest>()
    private val resultsState = ValueLiveData<Resource<CarListingsPage<SaleCar>>>()
    val results: LiveData<Resource<CarListingsPage<SaleCar>>> = resultsState

    init {
        // startWith triggers a load as soon as the view model is created. throttleFirst passes
        // only the first request in each 1000 ms window and drops the rest: a store change and a
        // country change 300 ms apart cause one load, not two. switchMap abandons an in-flight
        // page when a newer request gets through. catchErrorJustComplete turns a failed load into
        // completion, so the merged stream keeps running.
        subscribeObservable(
            Observable.merge(
                requestSubject,
                searchHistoryStore.historyChanged.map(RefreshMapper),
                operatingCountryStore.selectedCountry.map(CountryChangeMapper)
            )
                .startWith(HistoryRequest.initialRequest())
                .throttleFirst(1000, TimeUnit.MILLISECONDS, timerScheduler)
                .observeOn(ioScheduler)
                .switchMap { request ->
                    searchHistoryStore.getPage(request.page, request.isRefresh)
                        .toObservable()
                        .catchErrorJustComplete {
                            // A failed page load shows the generic error toast, and the current
                            // results stay as they were.
                            sendCommand(ToastCommand(getString(R.string.general_error)))
                        }
                },
            onNext = {
                resultCount = it.results.count()
                resultsState.value = Resource(ResourceState.SUCCESS, it)
            }
        )
    }

    /**
     * On success, the initial request (isRefresh true) is posted so the list reloads. It still
     * goes through the 1 s throttle.
     */
    fun deleteSearch(searchId: String) {
        subscribeCompletable(
            searchHistoryStore.deleteSearch(searchId),
            {
                requestSubject.onNext(HistoryRequest.initialRequest())
            },
            {
                sendCommand(ToastCommand(getString(R.string.general_error)))
            }
        )
    }

    /**
     * Null range bounds stay null after the toString conversions. Non-null ones become strings for
     * CreateSearchParams.
     */
    fun selectCar(saleCar: SaleCar) {
        val maxMileage = saleCar.mileage_max?.toString()
        val minMileage = saleCar.mileage_min?.toString()
        val maxPrice = saleCar.price_max?.toString()
        val minPrice = saleCar.price_min?.toString()
        val maxYear = saleCar.year_max?.toString()
        val minYear = saleCar.year_min?.toString()
        var params = CreateSearchParams(
            mileageMin = minMileage,
            mileageMax = maxMileage,
            yearMin = minYear,
            yearMax = maxYear,
            priceMin = minPrice,
            priceMax = maxPrice,
            bodyTypes = saleCar.body_types,
            exteriorColors = saleCar.exterior_colors,
            condition = saleCar.condition,
            fuelTypes = saleCar.fuel_types,
            regionalSpecs = saleCar.regional_specs,
            transmissions = saleCar.transmissions
        )

        // Without a make there are no specs to fetch, so the edit screen opens straight away with
        // the filter fields only.
        if (saleCar.makeId == null) {
            sendCommand(OpenCreateSearchScreen(params, saleCar.id))
        } else {
            // The specs call runs on the IO scheduler and its result is delivered on the UI
            // scheduler. addSubscription keeps track of it.
            addSubscription {
                getCarSpecs(saleCar.makeId, saleCar.modelId, saleCar.submodelId)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(
                        {
                            // The edit screen opens only after the specs load succeeds. Failures
                            // go to ShowErrorConsumer, which shows the generic error instead.
                            params = params.copy(carSpecs = it)
                            sendCommand(OpenCreateSearchScreen(params, saleCar.id))
                        },
                        ShowErrorConsumer(this)
                    )
            }
        }
    }

    fun refresh() {
        // userRefreshRequest yields page null with isRefresh false, unlike the isRefresh true
        // request posted after a delete.
        requestSubject.onNext(HistoryRequest.userRefreshRequest())
    }

    /**
     * KoinComponent lookups in this view model resolve against the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Both fields are passed straight to SearchHistoryStore.getPage. Each factory returns one
     * shared instance, and both instances have a null page.
     */
    class HistoryRequest(val page: Int?, val isRefresh: Boolean) {
        companion object {
            private val refreshRequest = HistoryRequest(null, true)
            private val loadMoreRequest = HistoryRequest(null, false)

            fun initialRequest() = refreshRequest
            fun userRefreshRequest() = loadMoreRequest
        }
    }

    /**
     * Shows the generic error toast when the car specs of a saved search fail to load.
     */
    private class ShowErrorConsumer(private val viewModel: SearchHistoryViewModel) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            viewModel.sendCommand(ToastCommand(viewModel.getString(R.string.general_error)))
        }
    }
}
