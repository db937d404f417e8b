/*
 * Builds the FavoritesStore from an API service and a timed cache factory, both resolved from the
 * Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.repository.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FavoritesStoreDefinition : (Scope, DefinitionParameters) -> FavoritesStore {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): FavoritesStore {
        val apiService = moduleCtx.get<ApiService>()
        val cacheFactory = moduleCtx.get<TimedCacheFactory>()
        // The arguments follow the constructor order, with the API service first and the cache
        // factory second.
        return FavoritesStore(apiService, cacheFactory)
    }

}
