/*
 * Gives the app one place to get car data, where catalog lookups (makes, models, submodels) and
 * local flags come from the database DAOs and everything else from apiService. Listing responses
 * from the API go through the private map*Statics helpers, which flatMap each page or result
 * through carListingMappingStore before callers see it. Lease-car and hot-deal pages are kept in
 * two timed caches keyed by their request arguments, so a repeat request inside the validity
 * window is answered without a network call until the matching clear method runs. Filter bounds
 * equal to carListingDefaultFilters are sent as null.
 */
package co.norraren.seezr.domain.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import co.norraren.seezr.domain.interactor.common.CarListingMappingStore
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.ResultsResponse
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import co.norraren.seezr.domain.models.responses.carvaluation.CarMarketEstimate
import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.domain.repository.database.entities.CarsNotified
import co.norraren.seezr.domain.repository.database.entities.ListingsContacted
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.HttpURLConnection
import java.net.URL

/**
 * timedCacheFactory is only used while the object is built, to make the two caches below, so it is
 * not kept as a property.
 */
class Repository(val database: AppDatabase,
                 private val apiService: ApiService,
                 timedCacheFactory: TimedCacheFactory,
                 private val carListingMappingStore: CarListingMappingStore,
                 private val carListingDefaultFilters: CarListingDefaultFilters):IRepository {

  override fun getSubmodelById(submodelId: String) = database.carSubModelsDao().findById(submodelId)
  /**
   * Returns the display labels and the submodel objects together, built from the same list so a
   * label and its submodel share an index.
   */
  override fun getSubmodels(modelId: String?, modelName: String?, anyString: String): Flowable<Pair<Array<String>, List<CarSubmodels>>> = database
      .carSubModelsDao().getGetAllCarSubModels().map {
    // Only active submodels belonging to modelId, either as their main model_id or listed in
    // model_ids, are kept.
    val submodels = it.asSequence().filter { submodel -> submodel.active && (submodel.model_id == modelId || submodel.model_ids.contains(modelId)) }.toMutableList()
    // The placeholder has a null id and sits at index 0 of both returned values, so picking the
    // first entry means no submodel filter.
    submodels.add(0, CarSubmodels(id = null, name = anyString))
    // Empty names are swapped for a new object named "Standard" that keeps the id, so no row shows
    // a blank label.
    submodels.forEachIndexed { index, carSubmodel ->
      if (carSubmodel.name.isEmpty())
        submodels[index] = CarSubmodels(id = carSubmodel.id, name = "Standard");
    }
    // Labels are prefixed with the model name, so with modelName "Civic" a submodel "Sport" shows
    // as "Civic Sport", while the placeholder shows anyString alone.
    val arr = submodels.map { submodel -> if (submodel.name == anyString) anyString else "$modelName ${submodel.name}" }.toTypedArray()
    Pair(arr, submodels);
  }
  /**
   * Unlike getSubmodels, inactive submodels are kept and no placeholder or label array is added.
   */
  override fun getSubmodels2(modelId: String?): Flowable<List<CarSubmodels>> {
    return database.carSubModelsDao().getGetAllCarSubModels().map {
      val submodels = it.filter { submodel -> submodel.model_id == modelId || submodel.model_ids.contains(modelId)}
      submodels
    }
  }

  override fun getModelById(modelId: String) = database.carModelsDao().findById(modelId)
  /**
   * A null makeId is queried as the empty string.
   */
  override fun getModels(makeId: String?, anyString: String): Flowable<Pair<Array<String>, List<CarModels>>> = database.carModelsDao()
      .getAllByMakeId(makeId ?: "").map {
    val models = it.asSequence().filter { model ->
      model.active
    }.toMutableList()
    models.add(0, CarModels(id = null, name = anyString))
    // The label array holds only non-empty names, while the list keeps every active model plus the
    // placeholder.
    Pair(models.mapNotNull { model->
        model.name.takeIf { name->name.isNotEmpty() }
    }.toTypedArray(), models)
  }
  override fun getModels2(makeId: String): Flowable<List<CarModels>> {
    return database.carModelsDao().getAllByMakeId2(makeId)
  }

  override fun getStaticMakes() = apiService.getStaticMakes()
  override fun getStaticModels() = apiService.getStaticModels()
  override fun getStaticSubmodels() = apiService.getStaticSubmodels()
  override fun getMakeById(makeId: String) = database.carMakesDao().findById(makeId)
  /**
   * Makes are grouped by the first character of their name into a HashMap, so "Audi" and "Alfa
   * Romeo" both land under 'A'.
   */
  override fun getMakes() =
      database.carMakesDao().getGetAllCarMakes().map { carMakes: List<CarMakes> ->
        carMakes.groupBy { it.name.first() }.toMap(HashMap())
      }

  override fun getMakes2(): Flowable<List<CarMakes>> {
    return database.carMakesDao().allCarMakes2
  }

  override fun predictCar(params: Map<String, @JvmSuppressWildcards RequestBody>) = apiService.predictCar(params)

  /**
   * Each min or max bound equal to its default in carListingDefaultFilters is turned into null, so
   * an untouched range slider sends no bound; for example a priceMin equal to minPrice is left out
   * of the request.
   */
  override fun getListings(page: Int, perPage: Int, sort: String?, carsListingParameters: CarsListingParameters) =
      apiService.getListings(page,
          perPage,
          sort,
          carsListingParameters.makeId,
          carsListingParameters.modelId,
          carsListingParameters.submodelId,
          carsListingParameters.priceMin?.takeIf { it != carListingDefaultFilters.minPrice },
          carsListingParameters.priceMax?.takeIf { it != carListingDefaultFilters.maxPrice },
          carsListingParameters.mileageMin?.takeIf { it != carListingDefaultFilters.minMileage },
          carsListingParameters.mileageMax?.takeIf { it != carListingDefaultFilters.maxMileage },
          carsListingParameters.yearMin?.takeIf { it != carListingDefaultFilters.minYear },
          carsListingParameters.yearMax?.takeIf { it != carListingDefaultFilters.maxYear },
          carsListingParameters.bodyTypes,
          carsListingParameters.exteriorColors,
          carsListingParameters.condition,
          carsListingParameters.fuelTypes,
          carsListingParameters.regionalSpecs,
          carsListingParameters.transmissions,
          carsListingParameters.dealCategory,
          carsListingParameters.isCertified)
          .mapPageResultsStatics()

  /**
   * The single listing is mapped through carListingMappingStore and wrapped back in a
   * ResultResponse.
   */
  override fun getSaleCar(listingId: String) = apiService.getSaleCar(listingId)
      .mapResultStatics()

  override fun getSearch(searchId: String, sort: String?, page: Int?, perPage: Int?) =
      apiService.getSearch(searchId, sort, page, perPage)
          .mapPageResultsStatics()

  override fun getOnlineBuyingListings(sort: String?,
                                       page: Int?,
                                       perPage: Int?,
                                       condition: String?,
                                       sources: String?) =
      apiService.getOnlineSales(sort, page, perPage, condition, sources)
          .mapPageResultsStatics()

  /**
   * Only the inner result of the response is emitted.
   */
  override fun getOnlineBuyingListingsCount(condition: String, sources: String?)
      = apiService.getOnlineSalesCount(condition, sources)
      .map { it.result }

  override fun getOnlineSaleContactTexts() = apiService.getOnlineSalesContactTextMessages()

  override fun getSearchHistory(page: Int?, per_page: Int?) = apiService.getSearchHistory(page, per_page)
      .mapPageResultsStatics()

  override fun addSearch(carsListingParameters: CarsListingParameters) = apiService.addSearch(carsListingParameters)

  override fun deleteSearch(search_id: String) = apiService.deleteSearch(search_id)

  override fun deleteAllSearches() = apiService.deleteAllSearches()

  override fun editSearch(searchId: String, carsListingParameters: CarsListingParameters) =
      apiService.editSearch(searchId, carsListingParameters)

  /** Leasing API section */
  private val leaseCarsTimedCache = timedCacheFactory.makeTimedCache<CarListingsPage<LeaseCar>>(
      LEASE_CARS_CACHE_VALIDITY_MS)

  /**
   * The result list is mapped and wrapped back into a ResultsResponse.
   */
  override fun getLeaseCarDetails(id: String): Single<ResultsResponse<LeaseCar>> =
      apiService.getLeaseCarDetails(id)
          .mapResultsStatics()
  override fun getLeaseCars(
    sort: String?,
    page: Int?,
    perPage: Int?,
    makeId: String?,
    modelId: String?,
    duration: Int?,
    minMonthlyPayment: Int?,
    maxMonthlyPayment: Int?
  ): Single<CarListingsPage<LeaseCar>> {
    // The key joins every argument, so nulls show up as "null": sort "price" with page 1 and
    // nothing else gives "price_1_null_null_null_null_null_null".
    val hash = "${sort}_${page}_${perPage}_${makeId}_${modelId}_${duration}_${minMonthlyPayment}_${maxMonthlyPayment}"
    val cachedResponse = leaseCarsTimedCache.findCachedObject(hash)
    return if (cachedResponse != null) {
      // A cache hit skips the network and the mapping step, since the stored page was already
      // mapped.
      Single.just(cachedResponse)
    } else {
      apiService.getLeaseCars(sort, page, perPage, makeId, modelId, duration,
        minMonthlyPayment,
        maxMonthlyPayment
      )
          .mapPageResultsStatics()
          .doOnSuccess {
            // Only pages that were fetched and mapped without error are stored, so a failed
            // request leaves the cache unchanged.
            leaseCarsTimedCache.cacheObject(hash, it)
          }
    }
  }

  /**
   * Only the make and model ids from the filter objects are sent, together with duration and the
   * monthly range.
   */
  override fun getLeasingCount(leaseCarsFilters: LeaseCarsFilters): Single<ResultResponse<Int>> =
      apiService.getLeasingCount(leaseCarsFilters.carMake?.id, leaseCarsFilters.carModel?.id,
        leaseCarsFilters.duration, leaseCarsFilters.rangeMin, leaseCarsFilters.rangeMax)

  /**
   * Empties the lease cache so the next getLeaseCars call goes to the network whatever the
   * validity window.
   */
  override fun clearLeaseCarsCache() {
    leaseCarsTimedCache.clear()
  }

  /** Hot Deals API section */
  private val hotDealsTimedCache = timedCacheFactory.makeTimedCache<CarListingsPage<SaleCar>>(
      HOT_DEALS_CACHE_VALIDITY_MS)

  override fun getHotDeals(sort: String?, page: Int?, per_page: Int?): Single<CarListingsPage<SaleCar>> {
    // The key is built from the three arguments, so a null sort with page 1 and 20 per page gives
    // "null_1_20".
    val hash = "${sort}_${page}_${per_page}"
    val cachedValue = hotDealsTimedCache.findCachedObject(hash)
    return if (cachedValue != null)
      Single.just(cachedValue)
    else apiService.getHotDeals(sort, page, per_page)
        .mapPageResultsStatics()
        .doOnSuccess { hotDealsTimedCache.cacheObject(hash, it) }
  }

  /**
   * Empties the hot-deals cache so the next getHotDeals call goes to the network.
   */
  override fun clearHotDealsCache() {
    hotDealsTimedCache.clear()
  }

  override fun getDepreciationValue(make_id: String?,
                                    model_id: String?,
                                    submodel_id: String?,
                                    year: Int?,
                                    years: String?,
                                    mileage: Int?,
                                    future: Int?,
                                    percentage: String?) =
      apiService.getCarDepreciation(make_id, model_id, submodel_id, year, years, mileage,
        future, percentage)

  /**
   * Only the result field of the loan response is emitted.
   */
  override fun getLoanCalculation(listingId: String,
                                  isSalaried: Boolean,
                                  newVehicle: Boolean,
                                  isBankingCustomer: Boolean,
                                  monthlySalary: Long,
                                  lengthOfService: Int?,
                                  amount: Int,
                                  duration: Int) =
      apiService.getLoanCalculation(listingId,
          isSalaried,
          newVehicle,
          isBankingCustomer,
          monthlySalary,
          lengthOfService,
          amount,
          duration)
          .map { it.result }

  override fun downloadImage(imageUrl: String): Single<Bitmap> {
    // fromCallable defers the download until subscription and runs it on whatever scheduler the
    // caller subscribes on; any IO error becomes the Single's error.
    return Single.fromCallable {
      val url = URL(imageUrl)
      // The connection is wrapped by Firebase Performance for network tracing, then cast so
      // doInput and disconnect are available.
      val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
      connection.doInput = true
      try {
        connection.connect()
        val input = connection.inputStream
        // use closes the stream; when decodeStream returns null for data it cannot decode, a blank
        // 10 by 10 ARGB bitmap is emitted instead of an error.
        input.use { BitmapFactory.decodeStream(it) ?: Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) }
      } finally {
        // Runs whether decoding succeeded or threw, so the connection is released in both cases.
        connection.disconnect()
      }
    }
  }

  override fun getListingsCount(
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
  ): Single<ResultResponse<String>> {
    // Default-valued bounds are dropped in the same way as in getListings, so a count and its
    // listing page use the same filters.
    return apiService.getListingsCount(make_id,
      model_id,
      submodel_id,
      price_min?.takeIf { it != carListingDefaultFilters.minPrice },
      price_max?.takeIf { it != carListingDefaultFilters.maxPrice },
      mileage_min?.takeIf { it != carListingDefaultFilters.minMileage },
      mileage_max?.takeIf { it != carListingDefaultFilters.maxMileage },
      year_min?.takeIf { it != carListingDefaultFilters.minYear },
      year_max?.takeIf { it != carListingDefaultFilters.maxYear },
      body_types,
      colors,
      condition,
      fuel_types,
      regional_specs,
      transmissions)
  }

  override fun getFilters() = apiService.getFilters()

  override fun getDeepLinkForSaleCar(listingId: String) =
    apiService.getDeepLinkForSaleCar(listingId)

  override fun getDeepLinkForLeaseCar(lease_id: String) =
    apiService.getDeepLinkForLeaseCar(lease_id)

  override fun getDeepLinkForCarValuation(make_id: String, mileage: String, year: String,
                                          model_id: String?,
                                          submodel_id: String?): Single<ResultResponse<String>> {
    return apiService.getDeepLinkForCarValuation(make_id, mileage, year, model_id, submodel_id)
  }

  override fun getListingOriginLink(listingId: String) = apiService.getListingOriginLink(listingId)

  /**
   * Null ids are queried as empty strings, and any matching row counts as already notified.
   */
  override fun checkIfCarNotified(saleCar: SaleCar): Single<Boolean> {
    return database.carsNotifiedDao()
        .getCarsNotifiedCount(saleCar.makeId ?: "", saleCar.modelId ?: "", saleCar.submodelId ?: "")
        .map { it > 0 }
  }

  override fun addToNotifiedCars(saleCar: SaleCar): Completable {
    // The insert runs only when the Completable is subscribed; the null first argument is left for
    // the database to fill in.
    return Completable.fromCallable {
      database.carsNotifiedDao().insert(CarsNotified(null, saleCar.makeId, saleCar.modelId, saleCar.submodelId))
    }
  }

  /**
   * The token goes up as a plain-text request body built by the private helper below.
   */
  override fun sendUserPushToken(notificationToken: String) =
    apiService.sendUserPushToken(notificationToken.toRequestBody())

  override fun checkListingContacted(listingId: String): Flowable<Boolean> {
    // Emits true once at least one contacted row exists for this id, and emits again as the table
    // changes, since the DAO gives back a Flowable.
    return contactedListingsDao.countListingsContacted(listingId).map { it > 0 }
  }

  override fun addToContactedCarsDB(listingId: String): Completable {
    // The insert is returned as the DAO's own Completable, so nothing is written until it is
    // subscribed.
    return database.listingsContactedDAO().insert(ListingsContacted(null, listingId))
  }

  override fun getContactedCarsIds(): Flowable<Set<String>> =
    contactedListingsDao.getGetAllListingsContacted().map {
      // Rows with a null listingId are skipped, and the set merges ids that were saved more than
      // once.
      val set = mutableSetOf<String>()
      it.forEach { listingsContacted -> listingsContacted.listingId?.let { set.add(it) } }
      set
    }

  override fun getMarketEstimate(make_id: String?,
                                 model_id: String?,
                                 submodel_id: String?,
                                 year: Int?,
                                 mileage: Int?): Single<CarMarketEstimate> {
    return apiService.getMarketEstimate(make_id, model_id, submodel_id, year, mileage)
  }

  /**
   * Replaces a page with the one carListingMappingStore emits for it; an error from the mapping
   * fails the whole Single.
   */
  private fun <T : CarListing<T>> Single<CarListingsPage<T>>.mapPageResultsStatics() =
      this.flatMap { page ->
        carListingMappingStore.map(page)
      }

  /**
   * Maps the results list and wraps the mapped list back into a ResultsResponse.
   */
  private fun <T : CarListing<T>> Single<ResultsResponse<T>>.mapResultsStatics() =
      this.flatMap { result ->
        carListingMappingStore.map(result.results)
            .map(::ResultsResponse)
      }

  /**
   * Maps the single result and wraps it back into a ResultResponse.
   */
  private fun <T : CarListing<T>> Single<ResultResponse<T>>.mapResultStatics() =
      this.flatMap { result ->
        carListingMappingStore.map(result.result)
            .map(::ResultResponse)
      }

  /**
   * Cache validity windows in milliseconds, passed to makeTimedCache above.
   */
  private companion object {
    const val HOT_DEALS_CACHE_VALIDITY_MS = 10 * 60 * 1000L // 10 minutes
    const val LEASE_CARS_CACHE_VALIDITY_MS = 60 * 60 * 1000L // 1 hour
  }

  /**
   * The extra media-type argument selects the OkHttp extension, so this private helper does not
   * call itself.
   */
  private fun String.toRequestBody(): RequestBody =
      this.toRequestBody("text/plain".toMediaTypeOrNull())

  /**
   * Initialised while the object is built, before any of the methods above that use it can be
   * called.
   */
  private val contactedListingsDao = database.listingsContactedDAO()
}
