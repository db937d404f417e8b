/*
 * Refreshes the locally stored car reference data from the repository: makes, then models, then
 * submodels, then body types. Each step fetches through apiCallRetry and writes the result into
 * its DAO. The steps run one after another, and a failure ends the chain, so later steps do not
 * run.
 */
package co.norraren.seezr.domain.interactor.splash

import co.norraren.seezr.domain.ext.apiCallRetry
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.domain.repository.database.entities.BodyType
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

internal class DownloadStatics(
    private val repository: IRepository,
    database: AppDatabase,
    private val apiRetryTimerScheduler: Scheduler = Schedulers.computation()
) {

    private val carMakesDao = database.carMakesDao()
    private val carModelsDao = database.carModelsDao()
    private val carSubModelsDao = database.carSubModelsDao()
    private val bodyTypeDao = database.bodyTypeDao()

    /**
     * andThen builds every step up front, but each Completable does its work only when subscribed,
     * after the previous one completes.
     */
    operator fun invoke(): Completable {
        return downloadStaticMakes()
            .andThen(downloadStaticModels())
            .andThen(downloadStaticSubmodels())
            .andThen(downloadBodyTypes())
    }

    private fun downloadBodyTypes(): Completable = repository.getFilters()
        .apiCallRetry(apiRetryTimerScheduler)
        .flatMapCompletable {
            // Only body types are cleared before the insert, so body types from an earlier run are
            // removed before the new list is written.
            bodyTypeDao.deleteAll()
                .andThen(bodyTypeDao.insert(it.body_types.map { BodyType(it) }))
        }

    private fun downloadStaticMakes(): Completable =
        repository.getStaticMakes()
            .apiCallRetry(apiRetryTimerScheduler)
            .flatMapCompletable { carMakesDao.insert(it) }

    private fun downloadStaticModels(): Completable =
        repository.getStaticModels()
            .apiCallRetry(apiRetryTimerScheduler)
            .flatMapCompletable { carModelsDao.insert(it) }

    private fun downloadStaticSubmodels(): Completable =
        repository.getStaticSubmodels()
            .apiCallRetry(apiRetryTimerScheduler)
            .flatMapCompletable { carSubModelsDao.insert(it) }
}
