/*
 * Binds IRepository to Repository, resolving the database, the API service, a timed-cache factory,
 * a listing mapping store and default listing filters from the scope. Resolving it therefore also
 * builds the Room database and the Retrofit chain if they are not built yet.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.CarListingMappingStore
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.repository.ApiService
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.repository.Repository
import co.norraren.seezr.domain.repository.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryDefinition :
    Function2<Scope, DefinitionParameters, IRepository> {
    /**
     * Arguments are positional and must match Repository's constructor order: database, API
     * service, cache factory, mapping store, default filters.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): IRepository =
        Repository(
            p1.get(AppDatabase::class, null, null) as AppDatabase,
            p1.get(ApiService::class, null, null) as ApiService,
            p1.get(TimedCacheFactory::class, null, null) as TimedCacheFactory,
            p1.get(CarListingMappingStore::class, null, null) as CarListingMappingStore,
            p1.get(CarListingDefaultFilters::class, null, null) as CarListingDefaultFilters
        )
}
