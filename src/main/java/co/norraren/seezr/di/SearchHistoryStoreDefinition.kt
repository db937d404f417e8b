/*
 * Builds the SearchHistoryStore from the repository and a timed cache factory, both resolved from
 * the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.repository.IRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchHistoryStoreDefinition : (Scope, DefinitionParameters) -> SearchHistoryStore {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): SearchHistoryStore {
        val repository = moduleCtx.get<IRepository>()
        val cacheFactory = moduleCtx.get<TimedCacheFactory>()
        // Unlike the favorites and requests stores, this store receives the repository rather than
        // the API service, with the repository first and the cache factory second.
        return SearchHistoryStore(repository, cacheFactory)
    }
}
