/*
 * Declares the data operations used by presentation code, covering listings, saved searches,
 * valuations, counts, loans, lease cars and car specs, as RxJava Single, Flowable or Completable
 * results. Many methods mirror ApiService endpoints but reshape them: sendUserPushToken takes a
 * plain String, getLoanCalculation and getOnlineBuyingListingsCount return unwrapped values, and
 * getLeasingCount takes a LeaseCarsFilters object. Others have no counterpart in ApiService, such
 * as the contacted and notified car checks, the Flowable make, model and submodel lookups and the
 * cache-clearing calls.
 */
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

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response

/**
 * Default arguments declared here apply to every implementation, and Kotlin forbids an override
 * from redeclaring them.
 */
interface IRepository {

    fun getHotDeals(sort: String?, page: Int?, per_page: Int?): Single<CarListingsPage<SaleCar>>

    /**
     * Takes the filters as one CarsListingParameters object, defaulting to a newly constructed
     * one, whereas ApiService.getListings takes them as separate query arguments.
     */
    fun getListings(page: Int, perPage: Int, sort: String? = null, carsListingParameters: CarsListingParameters = CarsListingParameters()): Single<CarListingsPage<SaleCar>>

    /** SALECAR API CALL **/
    fun addSearch(carsListingParameters: CarsListingParameters): Single<ResultResponse<SaleCar>>

    fun getSaleCar(listingId: String): Single<ResultResponse<SaleCar>>

    fun getDeepLinkForSaleCar(listingId: String): Single<ResultResponse<String>>

    fun getDeepLinkForLeaseCar(lease_id: String): Single<ResultResponse<String>>


    /**
     * Named differently from ApiService.getCarDepreciation, but its parameters match that call one
     * for one.
     */
    fun getDepreciationValue(make_id: String?, model_id: String?, submodel_id: String?, year: Int?, years: String?, mileage: Int?, future: Int?, percentage: String?): Single<CarDepreciation>

    fun getMarketEstimate(make_id: String?, model_id: String?, submodel_id: String?, year: Int?, mileage: Int?): Single<CarMarketEstimate>

    fun getFilters(): Single<FiltersResponse>

    fun predictCar(params: Map<String, RequestBody>): Single<Response<SeezCar>>


    /** HISTORY API vv**/
    fun getSearchHistory(page: Int?, per_page: Int?): Single<CarListingsPage<SaleCar>>

    fun getSearch(searchId: String, sort: String?, page: Int?, perPage: Int?): Single<CarListingsPage<SaleCar>>

    /**
     * Keeps the raw Response, so callers must check the HTTP status themselves.
     */
    fun deleteSearch(search_id: String): Single<Response<JsonElement>>

    fun editSearch(searchId: String, carsListingParameters: CarsListingParameters): Single<JsonElement>

    fun deleteAllSearches(): Completable

    /**
     * make_id, mileage and year are non-null here although ApiService accepts nulls, so callers
     * must have all three before requesting the link.
     */
    fun getDeepLinkForCarValuation(make_id: String, mileage: String, year: String, model_id: String?, submodel_id: String?): Single<ResultResponse<String>>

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
    ): Single<ResultResponse<String>>

    /**
     * Takes the token as a String, while ApiService expects a multipart RequestBody.
     */
    fun sendUserPushToken(notificationToken: String): Completable

    /**
     * Returns a Flowable, which may emit more than once over time, unlike the Single-returning
     * network calls.
     */
    fun checkListingContacted(listingId: String): Flowable<Boolean>

    fun addToContactedCarsDB(listingId: String): Completable

    fun getContactedCarsIds(): Flowable<Set<String>>

    // Loan
    fun getLoanCalculation(listingId: String,
                           isSalaried: Boolean,
                           newVehicle: Boolean,
                           isBankingCustomer: Boolean,
                           monthlySalary: Long,
                           lengthOfService: Int?, amount: Int,
                           duration: Int): Single<LoanCalculation>

    /**
     * Returns the makes grouped in a HashMap under Char keys.
     */
    fun getMakes(): Flowable<HashMap<Char, List<CarMakes>>>

    /**
     * Looks up one make as a Single, so it emits once or fails.
     */
    fun getMakeById(makeId: String): Single<CarMakes>

    fun getMakes2(): Flowable<List<CarMakes>>

    // MODELS
    fun getModels(makeId: String?, anyString: String): Flowable<Pair<Array<String>, List<CarModels>>>

    fun getModelById(modelId: String): Single<CarModels>

    /**
     * makeId is non-null here, while getModels accepts a null makeId.
     */
    fun getModels2(makeId: String): Flowable<List<CarModels>>

    // SUBMODELS
    fun getSubmodels(modelId: String?, modelName: String?, anyString: String): Flowable<Pair<Array<String>, List<CarSubmodels>>>

    fun getSubmodelById(submodelId: String): Single<CarSubmodels>

    /**
     * Unlike getSubmodels, this takes only the model id and returns a plain list with no paired
     * string array.
     */
    fun getSubmodels2(modelId: String?): Flowable<List<CarSubmodels>>

    fun getOnlineSaleContactTexts() : Single<OnlineSalesContactTexts>

    fun getOnlineBuyingListings(sort: String?, page: Int?, perPage: Int?, condition: String?, sources: String?): Single<CarListingsPage<SaleCar>>

    fun checkIfCarNotified(saleCar: SaleCar): Single<Boolean>

    fun addToNotifiedCars(saleCar: SaleCar): Completable

    fun clearHotDealsCache()
    // COUNT VV
    fun getOnlineBuyingListingsCount(condition: String, sources: String? = null): Single<Int>

    // COUNT VV
    fun getLeasingCount(leaseCarsFilters: LeaseCarsFilters): Single<ResultResponse<Int>>

    /**
     * Emits the image as a decoded Android Bitmap.
     */
    fun downloadImage(imageUrl: String) : Single<Bitmap>

    // LEASE CARS
    fun getLeaseCars(sort: String? = null,
                     page: Int? = null,
                     perPage: Int? = null,
                     makeId: String? = null,
                     modelId: String? = null,
                     duration: Int? = null,
                     minMonthlyPayment: Int? = null,
                     maxMonthlyPayment: Int? = null): Single<CarListingsPage<LeaseCar>>

    // LEASE CAR DETAILS
    fun getLeaseCarDetails(id: String): Single<ResultsResponse<LeaseCar>>

    fun clearLeaseCarsCache()

    /**
     * Returns the plain static make list, without the Char grouping that getMakes produces.
     */
    fun getStaticMakes(): Single<List<CarMakes>>

    // Static Models
    fun getStaticModels(): Single<List<CarModels>>

    // Static Submodels
    fun getStaticSubmodels(): Single<List<CarSubmodels>>

    /**
     * Mirrors ApiService.getListingOriginLink and keeps its ResultResponse wrapper.
     */
    fun getListingOriginLink(listingId: String): Single<ResultResponse<String>>
}
