/*
 * Supplies a new CacheInterceptor to Koin; it takes nothing from the scope and ignores the
 * definition parameters.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.httpinterceptor.CacheInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheInterceptorDefinition :
    Function2<Scope, DefinitionParameters, CacheInterceptor> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CacheInterceptor =
        CacheInterceptor()
}
