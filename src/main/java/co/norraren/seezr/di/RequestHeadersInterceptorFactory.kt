/*
 * Koin definition that creates RequestHeadersInterceptor. Its prefs and locationStore constructor
 * arguments are both resolved from the scope by type when Koin invokes it.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.httpinterceptor.RequestHeadersInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestHeadersInterceptorFactory : (Scope, DefinitionParameters) -> RequestHeadersInterceptor {
    override fun invoke(scope: Scope, params: DefinitionParameters): RequestHeadersInterceptor =
        RequestHeadersInterceptor(
            prefs = scope.get(),
            locationStore = scope.get()
        )
}
