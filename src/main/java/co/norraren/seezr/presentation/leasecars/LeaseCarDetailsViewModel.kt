/*
 * Runs three independent requests for a lease car id and mirrors each one into its own LiveData of
 * Resource states. Each fetch posts LOADING before executing, then SUCCESS with the payload or
 * ERROR with the throwable's message; the contacted-cars call has no LOADING step. Callers read
 * each result from the matching LiveData, and onCleared disposes all three use cases before the
 * base cleanup.
 */
package co.norraren.seezr.presentation.leasecars

import androidx.lifecycle.LiveData
import co.norraren.seezr.domain.interactor.common.AddToContactedCarsDB
import co.norraren.seezr.domain.interactor.common.GetDeepLinkForLeaseCar
import co.norraren.seezr.domain.interactor.leasecars.GetLeaseCarDetails
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.ResultsResponse
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.state.Resource
import co.norraren.seezr.domain.state.ResourceState
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

/**
 * Loads the offers of one lease car (the same car from every vendor), marks it contacted and
 * fetches its deep link, publishing each result as a [Resource].
 */
class LeaseCarDetailsViewModel(
    dependencies: BaseViewModel.Dependencies,
    private val getLeaseCarDetails: GetLeaseCarDetails,
    private val addToContactedCarsDB: AddToContactedCarsDB,
    private val getDeepLinkForLeaseCar: GetDeepLinkForLeaseCar
) : BaseViewModel(dependencies) {

    /**
     * Holds the list exactly as returned in response.results, with no filtering or sorting.
     */
    private val leaseCarsState = ValueLiveData<Resource<List<LeaseCar>>>()
    val leaseCarsData: LiveData<Resource<List<LeaseCar>>> = leaseCarsState

    /**
     * Written only by addToContactedCars and never given data: only a state and, on error, a
     * message.
     */
    private val leaseCarDetailsState = ValueLiveData<Resource<LeaseCar>>()
    val leaseCarDetailsData: LiveData<Resource<LeaseCar>> = leaseCarDetailsState

    /**
     * Keeps the whole ResultResponse, so observers unwrap the link string themselves.
     */
    private val deepLinkState = ValueLiveData<Resource<ResultResponse<String>>>()
    val deepLinkData: LiveData<Resource<ResultResponse<String>>> = deepLinkState

    fun fetchLeaseCarDetails(id: String) {
        // LOADING is posted first, so observers can show progress before the result lands.
        leaseCarsState.value = Resource(ResourceState.LOADING)
        getLeaseCarDetails.execute(object : DisposableSingleObserver<ResultsResponse<LeaseCar>>() {
            override fun onSuccess(response: ResultsResponse<LeaseCar>) {
                leaseCarsState.value = Resource(ResourceState.SUCCESS, response.results)
            }

            override fun onError(e: Throwable) {
                // Only the message is kept, and it may be null when the throwable has none.
                leaseCarsState.value = Resource(ResourceState.ERROR, message = e.message)
            }
        }, GetLeaseCarDetails.Params(id))
    }

    /**
     * Success carries no car: observers are only told that the contact was stored.
     */
    fun addToContactedCars(id: String) {
        // No LOADING state is posted, so observers see only the final SUCCESS or ERROR.
        addToContactedCarsDB.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                leaseCarDetailsState.value = Resource(ResourceState.SUCCESS)
            }

            override fun onError(e: Throwable) {
                leaseCarDetailsState.value = Resource(ResourceState.ERROR, message = e.message)
            }
        }, AddToContactedCarsDB.Params(id))
    }

    fun fetchDeepLink(id: String) {
        deepLinkState.value = Resource(ResourceState.LOADING)
        getDeepLinkForLeaseCar.execute(object : DisposableSingleObserver<ResultResponse<String>>() {
            override fun onSuccess(response: ResultResponse<String>) {
                deepLinkState.value = Resource(ResourceState.SUCCESS, response)
            }

            override fun onError(e: Throwable) {
                deepLinkState.value = Resource(ResourceState.ERROR, message = e.message)
            }
        }, GetDeepLinkForLeaseCar.Params(id))
    }

    /**
     * Called when the view model is discarded; the use cases are disposed first, then the base
     * class cleans up.
     */
    override fun onCleared() {
        getLeaseCarDetails.dispose()
        addToContactedCarsDB.dispose()
        getDeepLinkForLeaseCar.dispose()
        super.onCleared()
    }
}
