/*
 * Builds the CesarRequestsStore from an API service, a timed cache factory and the favorites
 * store, all resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.CesarRequestsStore
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.repository.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CesarRequestsStoreDefinition : (Scope, DefinitionParameters) -> CesarRequestsStore {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): CesarRequestsStore {
        val apiService = moduleCtx.get<ApiService>()
        val cacheFactory = moduleCtx.get<TimedCacheFactory>()
        val favoritesStore = moduleCtx.get<FavoritesStore>()
        // The argument order differs from the resolution order: favoritesStore goes second and
        // cacheFactory third, which matches the constructor rather than the lines above.
        return CesarRequestsStore(apiService, favoritesStore, cacheFactory)
    }
}
