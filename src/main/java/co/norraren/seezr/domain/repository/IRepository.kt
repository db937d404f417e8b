package co.norraren.seezr.domain.repository

import android.graphics.Bitmap

import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.OnlineSalesContactTexts
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.ResultsResponse
import co.norraren.seezr.domain.models.responses.SeezCar
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import co.norraren.seezr.domain.models.responses.carvaluation.CarDepreciation
import co.norraren.seezr.domain.models.responses.carvaluation.CarMarketEstimate
import co.norraren.seezr.domain.models.responses.filters.FiltersResponse
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters

import com.google.gson.JsonElement

import g.a.A
import g.a.b
import g.a.h_2

import okhttp3.RequestBody

import retrofit2.Response

/**
 * Several methods here take simpler types than the ApiService endpoint they mirror, so
 * implementations have to convert them.
 */
interface IRepository {

    fun getHotDeals(sort: String?, page: Int?, per_page: Int?): A<CarListingsPage<SaleCar>>

    /**
     * When no parameters are given, a default CarsListingParameters supplies the filters.
     */
    fun getListings(page: Int, perPage: Int, sort: String? = null, carsListingParameters: CarsListingParameters = CarsListingParameters()): A<CarListingsPage<SaleCar>>

    /** SALECAR API CALL **/
    fun addSearch(carsListingParameters: CarsListingParameters): A<ResultResponse<SaleCar>>

    fun getSaleCar(listingId: String): A<ResultResponse<SaleCar>>

    fun getDeepLinkForSaleCar(listingId: String): A<ResultResponse<String>>

    fun getDeepLinkForLeaseCar(lease_id: String): A<ResultResponse<String>>


    /**
     * The ids, years and percentage are non-null here, although the endpoint accepts nulls for
     * them.
     */
    fun getDepreciationValue(make_id: String, model_id: String, submodel_id: String, year: Int?, years: String, mileage: Int?, future: Int?, percentage: String): A<CarDepreciation>

    fun getMarketEstimate(make_id: String?, model_id: String?, submodel_id: String?, year: Int?, mileage: Int?): A<CarMarketEstimate>

    fun getFilters(): A<FiltersResponse>

    fun predictCar(params: Map<String, RequestBody>): A<Response<SeezCar>>


    /** HISTORY API vv**/
    fun getSearchHistory(page: Int?, per_page: Int?): A<CarListingsPage<SaleCar>>

    fun getSearch(searchId: String, sort: String?, page: Int?, perPage: Int?): A<CarListingsPage<SaleCar>>

    fun deleteSearch(search_id: String): A<Response<JsonElement>>

    fun editSearch(searchId: String, carsListingParameters: CarsListingParameters): A<JsonElement>

    fun deleteAllSearches(): b

    fun getDeepLinkForCarValuation(make_id: String, mileage: String, year: String, model_id: String, submodel_id: String): A<ResultResponse<String>>

    // COUNT VVV
    fun getListingsCount(
            make_id: String?,
            model_id: String?,
            submodel_id: String?,
            price_min: Int?,
            price_max: Int?,
            mileage_min: Int?,
            mileage_max: Int?,
            year_min: Int?,
            year_max: Int?,
            body_types: String?,
            colors: String?,
            condition: String?,
            fuel_types: String?,
            regional_specs: String?,
            transmissions: String?
    ): A<ResultResponse<String>>

    /**
     * Takes a plain String, while ApiService.sendUserPushToken needs a RequestBody, so the
     * implementation must wrap it.
     */
    fun sendUserPushToken(notificationToken: String): b

    /**
     * Answers for ids recorded through addToContactedCarsDB.
     */
    fun checkListingContacted(listingId: String): h_2<Boolean>

    fun addToContactedCarsDB(listingId: String): b

    /**
     * Returned as a Set, so an id added twice appears once.
     */
    fun getContactedCarsIds(): h_2<Set<String>>

    // Loan
    fun getLoanCalculation(listingId: String,
                           isSalaried: Boolean,
                           newVehicle: Boolean,
                           isBankingCustomer: Boolean,
                           monthlySalary: Long,
                           lengthOfService: Int?, amount: Int,
                           duration: Int): A<LoanCalculation>

    /**
     * Groups makes under a Char key. getMakes2 returns the same CarMakes as one flat list.
     */
    fun getMakes(): h_2<HashMap<Char, List<CarMakes>>>

    fun getMakeById(makeId: String): A<CarMakes>

    fun getMakes2(): h_2<List<CarMakes>>

    // MODELS
    fun getModels(makeId: String, anyString: String): h_2<Pair<Array<String>, List<CarModels>>>

    fun getModelById(modelId: String): A<CarModels>

    fun getModels2(makeId: String): h_2<List<CarModels>>

    // SUBMODELS
    fun getSubmodels(modelId: String, modelName: String, anyString: String): h_2<Pair<Array<String>, List<CarSubmodels>>>

    fun getSubmodelById(submodelId: String): A<CarSubmodels>

    fun getSubmodels2(modelId: String): h_2<List<CarSubmodels>>

    fun getOnlineSaleContactTexts() : A<OnlineSalesContactTexts>

    /**
     * Mirrors ApiService.getOnlineSales, which sends Cache-Control: no-cache.
     */
    fun getOnlineBuyingListings(sort: String?, page: Int?, perPage: Int?, condition: String?, sources: String?): A<CarListingsPage<SaleCar>>

    /**
     * Pairs with addToNotifiedCars, and both take the SaleCar itself rather than an id.
     */
    fun checkIfCarNotified(saleCar: SaleCar): A<Boolean>

    fun addToNotifiedCars(saleCar: SaleCar): b

    fun clearHotDealsCache()
    // COUNT VV
    fun getOnlineBuyingListingsCount(condition: String, sources: String? = null): A<Int>

    // COUNT VV
    fun getLeasingCount(leaseCarsFilters: LeaseCarsFilters): A<ResultResponse<Int>>

    /**
     * Yields a decoded Bitmap rather than raw bytes.
     */
    fun downloadImage(imageUrl: String) : A<Bitmap>

    // LEASE CARS
    fun getLeaseCars(sort: String? = null,
                     page: Int? = null,
                     perPage: Int? = null,
                     makeId: String? = null,
                     modelId: String? = null,
                     duration: Int? = null,
                     minMonthlyPayment: Int? = null,
                     maxMonthlyPayment: Int? = null): A<CarListingsPage<LeaseCar>>

    // LEASE CAR DETAILS
    fun getLeaseCarDetails(id: String): A<ResultsResponse<LeaseCar>>

    fun clearLeaseCarsCache()

    /**
     * The static lists hold every make, model or submodel unfiltered. getModels2 and getSubmodels2
     * take a parent id instead.
     */
    fun getStaticMakes(): A<List<CarMakes>>

    // Static Models
    fun getStaticModels(): A<List<CarModels>>

    // Static Submodels
    fun getStaticSubmodels(): A<List<CarSubmodels>>

    fun getListingOriginLink(listingId: String): A<ResultResponse<String>>
}
