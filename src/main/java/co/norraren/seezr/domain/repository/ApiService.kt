/*
 * Declares the car listings backend's HTTP endpoints as a Retrofit interface: each method's
 * annotations give the verb, the relative path, the path and query parameters and any body.
 * Retrofit builds the implementation at runtime, and each call returns an RxJava Single or
 * Completable that sends the request when subscribed. Listings, searches, favourites and online
 * sales share the sort, page and per_page parameters and return CarListingsPage results of SaleCar
 * or LeaseCar. Retrofit leaves a nullable query parameter out of the URL when its value is null,
 * which is how the many optional filters are omitted. IRepository declares operations that mirror
 * most of these endpoints.
 */
package co.norraren.seezr.domain.repository

import co.norraren.seezr.domain.models.ListingIdRequestBody
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.CesarRequest
import co.norraren.seezr.domain.models.responses.OnlineSalesContactTexts
import co.norraren.seezr.domain.models.responses.OperatingCountry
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

import com.google.gson.JsonElement

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface containing methods on the svc api
 */
interface ApiService {

    /**
     * sort is declared with encoded = true, so Retrofit inserts it without percent-encoding and
     * the caller must pass it already URL-safe. A null sort, page or per_page is dropped from the
     * query.
     */
    @GET("v1/listings/hot/")
    fun getHotDeals(@Query(value = "sort", encoded = true) sort: String?, @Query(value = "page") page: Int?, @Query(value = "per_page") per_page: Int?): Single<CarListingsPage<SaleCar>>

    // CAR LISTINGS SEARCH API CALL
    @GET("v1/listings/")
    fun getListings(
        @Query(value = "page") page: Int,
        @Query(value = "per_page") perPage: Int,
        @Query(value = "sort") sort: String? = null,
        @Query(value = "make_id") makeId: String? = null,
        @Query(value = "model_id") modelId: String? = null,
        @Query(value = "submodel_id") submodelId: String? = null,
        @Query(value = "price_min") priceMin: Int? = null,
        @Query(value = "price_max") priceMax: Int? = null,
        @Query(value = "mileage_min") mileageMin: Int? = null,
        @Query(value = "mileage_max") mileageMax: Int? = null,
        @Query(value = "year_min") yearMin: Int? = null,
        @Query(value = "year_max") yearMax: Int? = null,
        @Query(value = "body_types") bodyTypes: List<String>? = null,
        @Query(value = "exterior_colors") exteriorColors: List<String>? = null,
        @Query(value = "condition") condition: String? = null,
        @Query(value = "fuel_types") fuelTypes: List<String>? = null,
        @Query(value = "regional_specs") regionalSpecs: List<String>? = null,
        @Query(value = "transmissions") transmissions: List<String>? = null,
        @Query(value = "deal_category") dealCategory: Int? = null,
        @Query(value = "is_certified") isCertified: Boolean? = null
    ): Single<CarListingsPage<SaleCar>>

    /**
     * The CarsListingParameters object is serialized into the request body by the converter
     * configured on Retrofit, and the reply is typed as ResultResponse<SaleCar>.
     */
    @POST("v1/searches/")
    fun addSearch(@Body carsListingParameters: CarsListingParameters): Single<ResultResponse<SaleCar>>

    /**
     * Uses the same paging parameters as the listing calls; both are nullable and dropped when
     * null.
     */
    @GET("v1/searches/")
    fun getSearchHistory(@Query(value = "page") page: Int?, @Query(value = "per_page") per_page: Int?): Single<CarListingsPage<SaleCar>>

    /**
     * search_id goes into the path unencoded, so a '/' or '?' in the id would change the URL
     * instead of being escaped.
     */
    @GET("v1/searches/{search_id}/")
    fun getSearch(@Path(value = "search_id", encoded = true) search_id: String, @Query(value = "sort", encoded = true) sort: String?, @Query(value = "page") page: Int?, @Query(value = "per_page") per_page: Int?): Single<CarListingsPage<SaleCar>>

    /**
     * Returns the raw Retrofit Response, so a non-2xx status arrives in onSuccess and the caller
     * must check isSuccessful() or code() instead of waiting for onError.
     */
    @DELETE("v1/searches/{search_id}/")
    fun deleteSearch(@Path(value = "search_id", encoded = true) search_id: String): Single<Response<JsonElement>>

    /**
     * Sends the full parameter set again with PUT to replace the stored search, and leaves the
     * reply as an untyped JsonElement.
     */
    @PUT("v1/searches/{search_id}/")
    fun editSearch(@Path(value = "search_id", encoded = true) search_id: String, @Body carsListingParameters: CarsListingParameters): Single<JsonElement>

    /**
     * Completable ignores any body and only signals completion or error; an HTTP error status
     * reaches onError.
     */
    @DELETE("v1/searches/")
    fun deleteAllSearches(): Completable

    /**
     * listingId is inserted unencoded, as in the other listing and link paths that use encoded =
     * true.
     */
    @GET("v1/listings/{listingId}/")
    fun getSaleCar(@Path(value = "listingId", encoded = true) listingId: String): Single<ResultResponse<SaleCar>>

    /**
     * Asks the server for a shareable link to the listing; the URL string is wrapped in
     * ResultResponse.
     */
    @GET("v1/links/listing/{listing_id}/details/")
    fun getDeepLinkForSaleCar(@Path(value = "listing_id", encoded = true) listingId: String): Single<ResultResponse<String>>

    /**
     * The lease counterpart of getDeepLinkForSaleCar, under the leasing links path.
     */
    @GET("v1/links/leasing/{lease_id}/details/")
    fun getDeepLinkForLeaseCar(@Path(value = "lease_id", encoded = true) lease_id: String): Single<ResultResponse<String>>

    /**
     * Returns the listing's source link as a string inside ResultResponse.
     */
    @GET("v1/listings/{listingId}/link/")
    fun getListingOriginLink(@Path(value = "listingId", encoded = true) listingId: String): Single<ResultResponse<String>>

    /**
     * years and percentage are sent as strings while year, mileage and future are integers; each
     * null argument is omitted from the query.
     */
    @GET("v1/predict/depreciation/")
    fun getCarDepreciation(@Query(value = "make_id") make_id: String?, @Query(value = "model_id") model_id: String?, @Query(value = "submodel_id") submodel_id: String?, @Query(value = "year") year: Int?, @Query(value = "years") years: String?, @Query(value = "mileage") mileage: Int?, @Query(value = "future") future: Int?, @Query(value = "percentage") percentage: String?): Single<CarDepreciation>

    /**
     * Takes the same make, model, submodel, year and mileage inputs as the depreciation call,
     * without its projection parameters.
     */
    @GET("v1/predict/price/")
    fun getMarketEstimate(@Query(value = "make_id") make_id: String?, @Query(value = "model_id") model_id: String?, @Query(value = "submodel_id") submodel_id: String?, @Query(value = "year") year: Int?, @Query(value = "mileage") mileage: Int?): Single<CarMarketEstimate>

    /**
     * The path has no v1/ prefix, like the other static/ endpoints.
     */
    @GET("static/filters/")
    fun getFilters(): Single<FiltersResponse>

    @Multipart
    @POST("v1/predict/car/")
    fun predictCar(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<Response<SeezCar>>

    /**
     * Unlike getMarketEstimate, mileage and year are sent as strings here.
     */
    @GET("v1/links/valuation/")
    fun getDeepLinkForCarValuation(
            @Query(value = "make_id") make_id: String?,
            @Query(value = "mileage") mileage: String?,
            @Query(value = "year") year: String?,
            @Query(value = "model_id") model_id: String?,
            @Query(value = "submodel_id") submodel_id: String?
    ): Single<ResultResponse<String>>

    // LISTINGS COUNT
    @GET("v1/listings/count/")
    fun getListingsCount(
            @Query(value = "make_id") make_id: String?,
            @Query(value = "model_id") model_id: String?,
            @Query(value = "submodel_id") submodel_id: String?,
            @Query(value = "price_min") price_min: Int?,
            @Query(value = "price_max") price_max: Int?,
            @Query(value = "mileage_min") mileage_min: Int?,
            @Query(value = "mileage_max") mileage_max: Int?,
            @Query(value = "year_min") year_min: Int?,
            @Query(value = "year_max") year_max: Int?,
            @Query(value = "body_types") body_types: String?,
            @Query(value = "exterior_colors") colors: String?,
            @Query(value = "condition") condition: String?,
            @Query(value = "fuel_types") fuel_types: String?,
            @Query(value = "regional_specs") regional_specs: String?,
            @Query(value = "transmissions") transmissions: String?
    ): Single<ResultResponse<String>>

    // CESAR
    @PUT("v1/cesar/{listingId}/")
    fun requestCesar(@Path("listingId") listingId: String): Single<ResultResponse<CesarRequest>>

    /**
     * Same path as requestCesar, but GET reads the existing request instead of creating it with
     * PUT. listingId is percent-encoded here because encoded is not set.
     */
    @GET("v1/cesar/{listingId}/")
    fun getCesarRequest(@Path("listingId") listingId: String): Single<ResultResponse<CesarRequest>>

    /**
     * Returns the plural ResultsResponse wrapper for the whole collection.
     */
    @GET("v1/cesar/")
    fun getCesarRequests(): Single<ResultsResponse<CesarRequest>>

    /**
     * Sends the token as a single multipart form part named notification_token, so the caller must
     * wrap the string in a RequestBody.
     */
    @Multipart
    @POST("user/notification-token/")
    fun sendUserPushToken(@Part("notification_token") notificationToken: RequestBody): Completable

    /**
     * The listing id travels in the JSON body, not in the path.
     */
    @POST("v1/listings/favourites/")
    fun addToFavorites(@Body listingIdRequestBody: ListingIdRequestBody): Completable

    /**
     * Unlike the other favourites endpoints, this one uses the detailed path to get full listings
     * paged like a search.
     */
    @GET("v1/listings/favourites/detailed/")
    fun getFavorites(@Query(value = "sort", encoded = true) sort: String?, @Query(value = "page") page: Int?, @Query(value = "per_page") per_page: Int?): Single<CarListingsPage<SaleCar>>

    @HTTP(method = "DELETE", path = "v1/listings/favourites/", hasBody = true)
    fun deleteFromFavorites(@Body listingIdRequestBody: ListingIdRequestBody): Completable

    /**
     * Clears every favourite through a separate all/ path, so it cannot be confused with the
     * single-item DELETE above.
     */
    @DELETE("v1/listings/favourites/all/")
    fun deleteAllFavorites(): Completable

    /**
     * Every query except length_of_service is a non-null primitive and is therefore always sent.
     * monthly_salary is a Long, and the path listingId is percent-encoded.
     */
    @GET("v1/loans/{listingId}/fab/")
    fun getLoanCalculation(@Path("listingId") listingId: String, @Query(value = "is_salaried") isSalaried: Boolean,
                           @Query(value = "new_vehicle") newVehicle: Boolean,
                           @Query(value = "is_banking_customer") isBankingCustomer: Boolean,
                           @Query(value = "monthly_salary") monthlySalary: Long,
                           @Query(value = "length_of_service") lengthOfService: Int?,
                           @Query(value = "amount") amount: Int,
                           @Query(value = "duration") duration: Int): Single<ResultResponse<LoanCalculation>>

    /**
     * Returns a bare JSON array without a ResultResponse wrapper.
     */
    @GET("static/countries/")
    fun getAllCountries(): Single<List<OperatingCountry>>

    /**
     * sort and model_id skip encoding. The lease duration and monthly payment bounds are sent as
     * lease_duration, price_min and price_max.
     */
    @GET("v1/leasing/")
    fun getLeaseCars(@Query(value = "sort", encoded = true) sort: String?,
                     @Query(value = "page") page: Int?,
                     @Query(value = "per_page") per_page: Int?,
                     @Query(value = "make_id") makeId: String?,
                     @Query(value = "model_id", encoded = true) modelId: String?,
                     @Query(value = "lease_duration") leaseDuration: Int?,
                     @Query(value = "price_min") minMonthlyPayment: Int?,
                     @Query(value = "price_max") maxMonthlyPayment: Int?): Single<CarListingsPage<LeaseCar>>

    /**
     * priceMin is a non-null Int and is always sent, while the other filters are dropped when
     * null.
     */
    @GET("v1/leasing/count/")
    fun getLeasingCount(@Query(value = "make_id") makeId: String?,
                        @Query(value = "model_id") modelId: String?,
                        @Query(value = "lease_duration") leaseDuration: Int?,
                        @Query(value = "price_min") priceMin: Int,
                        @Query(value = "price_max") priceMax: Int?): Single<ResultResponse<Int>>

    /**
     * Fetching one lease car still uses the plural ResultsResponse wrapper.
     */
    @GET("v1/leasing/{id}/")
    fun getLeaseCarDetails(@Path("id")id: String): Single<ResultsResponse<LeaseCar>>

    /**
     * The Cache-Control: no-cache request header tells OkHttp and any HTTP caches to revalidate
     * with the server instead of returning a stored copy.
     */
    @GET("v1/online-sales/")
    @Headers("Cache-Control: no-cache")
    fun getOnlineSales(@Query(value = "sort", encoded = true) sort: String?, @Query(value = "page") page: Int?, @Query(value = "per_page") perPage: Int?, @Query(value = "condition") condition: String?, @Query(value = "sources") sources: String?):
            Single<CarListingsPage<SaleCar>>

    /**
     * Takes no parameters and returns the contact texts object directly.
     */
    @GET("v1/online-sales/text/")
    fun getOnlineSalesContactTextMessages(): Single<OnlineSalesContactTexts>

    /**
     * The count comes back as an Int inside ResultResponse, unlike getListingsCount, which returns
     * a String.
     */
    @GET("v1/online-sales/count/")
    fun getOnlineSalesCount(@Query(value = "condition") condition: String?, @Query(value = "sources") sources: String?): Single<ResultResponse<Int>>

    // Static Cars API
    @GET("static/makes/")
    fun getStaticMakes(): Single<List<CarMakes>>

    /**
     * Returns the full model list with no make filter, as a bare array.
     */
    @GET("static/models/")
    fun getStaticModels(): Single<List<CarModels>>

    /**
     * Returns the full submodel list with no model filter.
     */
    @GET("static/submodels/")
    fun getStaticSubmodels(): Single<List<CarSubmodels>>

    /**
     * listingId is unencoded in the path, and the reply is a URL string wrapped in ResultResponse.
     */
    @GET("v1/garaji/redirect/{listingId}/")
    fun getGarajiInspectUrl(@Path(value = "listingId", encoded = true) listingId: String): Single<ResultResponse<String>>
}
