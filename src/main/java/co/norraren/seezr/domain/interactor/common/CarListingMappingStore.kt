package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import co.norraren.seezr.domain.repository.database.daos.CarMakesDao
import co.norraren.seezr.domain.repository.database.daos.CarModelsDao
import co.norraren.seezr.domain.repository.database.daos.CarSubModelsDao

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class CarListingMappingStore(carMakesDao: CarMakesDao, carModelsDao: CarModelsDao, carSubModelsDao: CarSubModelsDao) {

    /**
     * Starts with empty tables, so a listing mapped before the DAOs emit gets no names.
     */
    private val statics = BehaviorSubject.createDefault(StaticsIdToName())

    init {
        // Keeps the id-to-name lookup tables in sync with the stored makes, models and submodels
        Flowable.combineLatest(arrayOf<Flowable<*>>(carMakesDao.getGetAllCarMakes(), carModelsDao.getGetAllCarModels(), carSubModelsDao.getGetAllCarSubModels())) { statics ->
            @Suppress("UNCHECKED_CAST")
            StaticsIdToName((statics[0] as List<CarMakes>).associate { it.id to it.name },
                    (statics[1] as List<CarModels>).associate { (it.id ?: "") to it.name },
                    (statics[2] as List<CarSubmodels>).associate { (it.id ?: "") to it.name })
        }.subscribe(statics::onNext)
    }

    // A listing needs mapping when its make or model name is missing
    private fun getNeedsMapping(carListing: CarListing<*>) = carListing.make.isNullOrBlank() || carListing.model.isNullOrBlank()

    /**
     * Reads only the current snapshot of the tables, so later DAO updates never re-map this
     * listing. A missing or unknown id maps to null, which the screens show as "all".
     */
    private fun <T: CarListing<T>> mapInternal(carListing: T): Single<T> = statics.hide().firstOrError().map {
        carListing.map(it.makes[carListing.makeId], it.models[carListing.modelId], it.submodels[carListing.submodelId])
    }

    /**
     * A listing that already has make and model names is returned as-is.
     */
    fun <T: CarListing<T>> map(carListing: T): Single<T> = when {
        getNeedsMapping(carListing) -> mapInternal(carListing)
        else -> Single.just(carListing)
    }

    /**
     * An empty list gives an empty list.
     */
    fun <T: CarListing<T>> map(carListings: List<T>): Single<List<T>> = Observable.fromIterable(carListings).flatMapSingle{ map(it) } .toList()

    /**
     * Only results is replaced; the copy keeps every other page field unchanged.
     */
    fun <T: CarListing<T>> map(page: CarListingsPage<T>): Single<CarListingsPage<T>> = map(page.results).map{ page.copy(results = it)}

    private data class StaticsIdToName(val makes: Map<String, String> = emptyMap(), val models: Map<String, String> = emptyMap(), val submodels: Map<String, String> = emptyMap())

}
