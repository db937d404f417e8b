/*
 * Backs the car valuation screen by holding its state in private mutable LiveData and exposing
 * each one only as a read-only LiveData. Every history, repository or prediction call is wrapped
 * in addSubscription, runs on ioScheduler and delivers its result on uiScheduler. loadSearchParams
 * stores the chosen search and fills the make, model and submodel labels, and the picker openers
 * later read that stored search. showLoading and loadSearchParams flip the same four flags in
 * opposite directions. Failed calls are logged, and image prediction also shows a toast.
 */
package co.norraren.seezr.presentation.carvaluation

import androidx.lifecycle.LiveData
import co.norraren.seezr.domain.interactor.common.PredictCar
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.models.responses.carvaluation.CarDepreciation
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.HomeNavigationCommand
import co.norraren.seezr.presentation.base.OpenCarSpecsPicker
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerRequest
import co.norraren.seezr.presentation.carspecspicker.PickerStep
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import co.norraren.seezr.search.CreateSearchParams
import okhttp3.RequestBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class CarValuationViewModel2(
    baseDependencies: BaseViewModel.Dependencies,
    private val searchHistoryStore: SearchHistoryStore,
    private val predictCar: PredictCar,
) : BaseViewModel(baseDependencies), KoinComponent {

    /**
     * Stays null until loadSearchParams runs, so the model and submodel pickers pass null make and
     * model before then.
     */
    private var searchParams : CreateSearchParams? = null

    private val _makeLogo = StringLiveData()
    val makeLogo: LiveData<String> = _makeLogo

    private val _makeName = StringLiveData()
    val makeName: LiveData<String> = _makeName

    private val _modelName = StringLiveData()
    val modelName: LiveData<String> = _modelName

    private val _submodelName = StringLiveData()
    val submodelName: LiveData<String> = _submodelName

    private val _hasSubmodel = BooleanValue()
    val hasSubmodel: LiveData<Boolean> = _hasSubmodel

    /**
     * Starts true so the screen reports loading until loadSearchParams clears it.
     */
    private val _loading = BooleanValue(true)
    val loading: LiveData<Boolean> = _loading

    private val _enabled = BooleanValue()
    val enabled: LiveData<Boolean> = _enabled

    private val _ctaEnabled = BooleanValue()
    val ctaEnabled: LiveData<Boolean> = _ctaEnabled

    private val _priceLoading = BooleanValue()
    val priceLoading: LiveData<Boolean> = _priceLoading

    private val _deepLink = StringLiveData()
    val deepLink: LiveData<String> = _deepLink

    private val _listingsCount = StringLiveData()
    val listingsCount: LiveData<String> = _listingsCount

    private val _specs = ValueLiveData<CarSpecs>()
    val specs: LiveData<CarSpecs> = _specs

    private val _depreciation = ValueLiveData<CarDepreciation>()
    val depreciation: LiveData<CarDepreciation> = _depreciation

    /**
     * First holds the estimate result converted with toString, second holds its currency.
     */
    private val _marketEstimate = ValueLiveData<Pair<String, String>>()
    val marketEstimate: LiveData<Pair<String, String>> = _marketEstimate

    private val _analysisResult = ValueLiveData<ResultResponse<SaleCar>>()
    val analysisResult: LiveData<ResultResponse<SaleCar>> = _analysisResult

    /**
     * Result is set with value rather than postValue, which relies on observeOn(uiScheduler)
     * delivering on the main thread. On failure the error is only logged and analysisResult keeps
     * its previous value.
     */
    fun addSearch2(carsListingParameters: CarsListingParameters) = addSubscription {
        searchHistoryStore.addSearch(carsListingParameters)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { result ->
                    _analysisResult.value = result
                },
                { throwable ->
                    logger.error("Error while adding search to history", throwable)
                }
            )
    }

    fun fetchDepreciation(
        make: String?,
        model: String?,
        submodel: String?,
        year: Int?,
        mileage: Int?,
        region: String?,
        ownerCount: Int?,
        condition: String?,
    ) = addSubscription {
        // The repository receives region before mileage, which is a different order from this
        // method's parameters. Any null filter is passed through unchanged.
        repository.getDepreciationValue(
            make, model, submodel, year, region, mileage, ownerCount, condition
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { depreciation -> _depreciation.postValue(depreciation) },
                { throwable ->
                    logger.error(
                        "Error while fetching car depreciation values",
                        throwable
                    )
                }
            )
    }

    fun fetchMarketEstimate(
        make: String?,
        model: String?,
        submodel: String?,
        year: Int?,
        mileage: Int?,
    ) = addSubscription {
        repository.getMarketEstimate(
            make, model, submodel, year, mileage
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { estimate -> _marketEstimate.postValue(Pair(estimate.result.toString(), estimate.currency)) },
                { throwable ->
                    logger.error(
                        "Error while fetching car market estimate values",
                        throwable
                    )
                }
            )
    }

    /**
     * Unlike the other fetches, make_id, mileage and year are non-null strings, and only region
     * and condition may be null.
     */
    fun fetchDeepLink(
        make_id: String,
        mileage: String,
        year: String,
        region: String?,
        condition: String?,
    ) = addSubscription {
        repository.getDeepLinkForCarValuation(
            make_id, mileage, year, region, condition
        ).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { response ->
                    _deepLink.postValue(response.result)
                },
                { throwable ->
                    logger.error(
                        "Error while fetching deep link for car valuation",
                        throwable
                    )
                }
            )
    }

    fun fetchListingsCount(
        make: String?,
        model: String?,
        submodel: String?,
        yearMin: Int?,
        yearMax: Int?,
        mileageMin: Int?,
        mileageMax: Int?,
        priceMin: Int?,
        priceMax: Int?,
        region: String?,
        fuelType: String?,
        transmission: String?,
        bodyType: String?,
        exteriorColor: String?,
        condition: String?,
    ) = addSubscription {
        // All fifteen filters are forwarded in declaration order. The count arrives already as a
        // string in response.result and is shown as is.
        repository.getListingsCount(
            make, model, submodel, yearMin, yearMax, mileageMin, mileageMax, priceMin, priceMax,
            region, fuelType, transmission, bodyType, exteriorColor, condition
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { response ->
                    _listingsCount.value = response.result
                },
                { throwable ->
                    logger.error(
                        "Error while fetching listings count",
                        throwable
                    )
                }
            )
    }

    /**
     * Koin lookups from this ViewModel resolve against the global container, so Koin must be
     * started before any such lookup.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Sets the ready state: loading false, enabled and CTA true, priceLoading true. Each missing
     * name falls back to "All". For example, a search with make Audi and no model shows "Audi" and
     * "All".
     */
    fun loadSearchParams(createSearchParams: CreateSearchParams) {
        searchParams = createSearchParams
        _loading.value = false
        _enabled.value = true
        _ctaEnabled.value = true
        _priceLoading.value = true

        _makeLogo.value = createSearchParams.carSpecs.carMake?.logoUri
        _makeName.value = createSearchParams.carSpecs.carMake?.name ?: "All"
        _modelName.value = createSearchParams.carSpecs.carModel?.name ?: "All"
        _submodelName.value = createSearchParams.carSpecs.carSubmodel?.name ?: "All"
        // False when the submodel or its name is null. In that case submodelName still shows "All"
        // while hasSubmodel reports false.
        _hasSubmodel.value = createSearchParams.carSpecs.carSubmodel?.name?.isNotEmpty() ?: false
    }

    fun openMakePicker() {
        // Always starts from an empty CarSpecs and ignores the current selection.
        sendCommand(OpenCarSpecsPicker(CarSpecsPickerRequest(CarSpecs(),PickerStep.MAKE)))
    }

    fun openModelPicker() {
        // Passes only the stored make, so any model already chosen is not sent to the picker.
        val carMake = searchParams?.carSpecs?.carMake
        sendCommand(OpenCarSpecsPicker(CarSpecsPickerRequest(CarSpecs(carMake),PickerStep.SUBMODEL)))
    }

    /**
     * Sets each flag to the opposite of loadSearchParams, so the two calls toggle the screen
     * between busy and ready.
     */
    fun showLoading() {
        _loading.value = true
        _enabled.value = false
        _ctaEnabled.value = false
        _priceLoading.value = false
    }

    fun goBack() {
        sendCommand(HomeNavigationCommand)
    }

    fun openSubmodelPicker() {
        // Both values are null-safe reads of the stored search and are forwarded as the picker's
        // starting specs.
        val carMake = searchParams?.carSpecs?.carMake
        val carModel = searchParams?.carSpecs?.carModel
        sendCommand(OpenCarSpecsPicker(CarSpecsPickerRequest(CarSpecs(carMake,carModel),PickerStep.SUBMODEL)))
    }

    /**
     * paramsMap holds the multipart parts for the image request. The predicted CarSpecs is posted
     * to specs.
     */
    fun predictCarFromImage(paramsMap: Map<String, RequestBody>) = addSubscription {
        predictCar(paramsMap)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { result ->
                    _specs.postValue(result)
                },
                { throwable ->
                    sendCommand(ToastCommand(throwable.localizedMessage))
                    // The toast is sent before logging. Its text comes from localizedMessage and
                    // can be null when the throwable has no message.
                    logger.error("Error while analyzing new car image", throwable)
                }
            )
    }
}
