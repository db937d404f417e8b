/*
 * Loads car makes, models, submodels and a listings count through use cases, and publishes each as
 * a Resource in its own ValueLiveData. It also fetches full car specs on demand. Each load method
 * first posts LOADING, then SUCCESS with the data or ERROR without it, so observers see a loading
 * state before the result. The selected specs are not published as state: they go out as a
 * ReturnSelectedCarSpecs command, and a failure there becomes a toast command. The use cases that
 * run through execute are disposed in onCleared.
 */
package co.norraren.seezr.presentation.carspecs

import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.carspecs.GetCarMakes
import co.norraren.seezr.domain.interactor.carspecs.GetCarModels
import co.norraren.seezr.domain.interactor.carspecs.GetCarSubmodels
import co.norraren.seezr.domain.interactor.common.GetListingsCount
import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import co.norraren.seezr.domain.state.Resource
import co.norraren.seezr.domain.state.ResourceState
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ReturnSelectedCarSpecs
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.security.InvalidParameterException
import java.util.HashMap

class CarSpecsViewModel(
    dependencies: BaseViewModel.Dependencies,
    private val getListingsCountUseCase: GetListingsCount,
    private val getCarMakesUseCase: GetCarMakes,
    private val getCarModelsUseCase: GetCarModels,
    private val getCarSubmodelsUseCase: GetCarSubmodels,
    private val getCarSpecsUseCase: GetCarSpecs
) : BaseViewModel(dependencies) {

    /**
     * Each getter returns the same mutable instance, so the screen observes the very object these
     * methods write.
     */
    private val listingsCountState = ValueLiveData<Resource<ResultResponse<String>>>()
    /**
     * Makes arrive grouped into lists under a Char key.
     */
    private val makesState = ValueLiveData<Resource<HashMap<Char, List<CarMakes>>>>()
    private val modelsState = ValueLiveData<Resource<List<CarModels>>>()
    private val submodelsState = ValueLiveData<Resource<List<CarSubmodels>>>()

    fun getMakesLiveData(): ValueLiveData<Resource<HashMap<Char, List<CarMakes>>>> {
        return makesState
    }

    fun getModelsLiveData(): ValueLiveData<Resource<List<CarModels>>> {
        return modelsState
    }

    fun getSubmodelsLiveData(): ValueLiveData<Resource<List<CarSubmodels>>> {
        return submodelsState
    }

    fun getListingsCountLiveData(): ValueLiveData<Resource<ResultResponse<String>>> {
        return listingsCountState
    }

    fun loadMakes() {
        makesState.value = Resource(ResourceState.LOADING)
        // onNext may fire more than once for a stream, and each emission replaces the published
        // makes. onComplete adds nothing.
        getCarMakesUseCase.execute(object : DisposableSubscriber<HashMap<Char, List<CarMakes>>>() {

            override fun onNext(makes: HashMap<Char, List<CarMakes>>) {
                makesState.value = Resource(ResourceState.SUCCESS, makes)
            }

            override fun onError(e: Throwable) {
                // The Throwable is dropped, so observers learn only that the load failed, not why.
                makesState.value = Resource(ResourceState.ERROR)
            }

            override fun onComplete() {}

        })
    }

    fun loadModels(makeId: String?, anyString: String) {
        modelsState.value = Resource(ResourceState.LOADING)
        getCarModelsUseCase.execute(object : DisposableSubscriber<Pair<Array<String>, List<CarModels>>>() {

            // Only the list half of the pair is published, and the String array half is dropped.
            override fun onNext(result: Pair<Array<String>, List<CarModels>>) {
                modelsState.value = Resource(ResourceState.SUCCESS, result.second)
            }

            override fun onError(e: Throwable) {
                modelsState.value = Resource(ResourceState.ERROR)
            }

            override fun onComplete() {}

        }, GetCarModels.Params(makeId, anyString))
    }

    fun loadSubmodels(modelId: String?, modelName: String?, anyString: String) {
        // This follows the same LOADING-then-result flow as loadModels, with params built from the
        // model id, the model name and the extra string.
        submodelsState.value = Resource(ResourceState.LOADING)
        getCarSubmodelsUseCase.execute(object : DisposableSubscriber<Pair<Array<String>, List<CarSubmodels>>>() {

            override fun onNext(result: Pair<Array<String>, List<CarSubmodels>>) {
                // As with models, only the list half of the result reaches observers.
                submodelsState.value = Resource(ResourceState.SUCCESS, result.second)
            }

            override fun onError(e: Throwable) {
                submodelsState.value = Resource(ResourceState.ERROR)
            }

            override fun onComplete() {}
        }, GetCarSubmodels.Params(modelId, modelName, anyString))
    }

    // TODO: use values or remove params
    fun loadListingsCount(
        makeId: String?, modelId: String?, submodelId: String?,
        priceMin: Int?, priceMax: Int?, mileageMin: Int?, mileageMax: Int?,
        yearMin: Int?, yearMax: Int?
    ) {
        listingsCountState.value = Resource(ResourceState.LOADING)
        // This is a Single, so exactly one of onSuccess or onError fires per call.
        getListingsCountUseCase.execute(
            object : DisposableSingleObserver<ResultResponse<String>>() {
                override fun onSuccess(countResult: ResultResponse<String>) {
                    listingsCountState.value = Resource(ResourceState.SUCCESS, countResult)
                }

                override fun onError(e: Throwable) {
                    listingsCountState.value = Resource(ResourceState.ERROR)
                }
            },
            GetListingsCount.Params(makeId, modelId, submodelId, null, null, null, null, null, null)
        )
    }

    fun loadCarSpecs(makeId: String?, modelId: String?, submodelId: String?) {
        // The exception is thrown synchronously to the caller before any work starts. modelId and
        // submodelId may still be null.
        if (makeId == null) {
            throw InvalidParameterException("make_id was null")
        }

        addSubscription {
            getCarSpecsUseCase(makeId, modelId, submodelId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ sendCommand(ReturnSelectedCarSpecs(it)) }, {
                    sendCommand(ToastCommand(getString(R.string.generic_error_message)))
                })
        }
    }

    override fun onCleared() {
        // getCarSpecsUseCase is not disposed here because its subscription is held through
        // addSubscription. super.onCleared runs last, after the use cases are disposed.
        getListingsCountUseCase.dispose()
        getCarMakesUseCase.dispose()
        getCarModelsUseCase.dispose()
        getCarSubmodelsUseCase.dispose()
        super.onCleared()
    }

}
