package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.CarListingMappingStore
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.repository.ApiService
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.repository.Repository
import co.norraren.seezr.domain.repository.database.AppDatabase

/**
 * Callers receive IRepository, never Repository itself.
 */
internal object RepositoryDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, IRepository> {
    /**
     * The five arguments are resolved in constructor order, and a null or mistyped result makes
     * its cast throw before Repository is built.
     */
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): IRepository =
        Repository(
            p1.d(AppDatabase::class, null, null) as AppDatabase,
            p1.d(ApiService::class, null, null) as ApiService,
            p1.d(TimedCacheFactory::class, null, null) as TimedCacheFactory,
            p1.d(CarListingMappingStore::class, null, null) as CarListingMappingStore,
            p1.d(CarListingDefaultFilters::class, null, null) as CarListingDefaultFilters
        )
}
