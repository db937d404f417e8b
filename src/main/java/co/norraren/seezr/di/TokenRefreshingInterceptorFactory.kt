/*
 * Koin definition that creates TokenRefreshingInterceptor. It resolves the preferences and the
 * fireAuth dependency from the scope by type and ignores definition parameters.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.httpinterceptor.TokenRefreshingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenRefreshingInterceptorFactory : (Scope, DefinitionParameters) -> TokenRefreshingInterceptor {
    override fun invoke(scope: Scope, params: DefinitionParameters): TokenRefreshingInterceptor =
        TokenRefreshingInterceptor(
            prefs = scope.get(),
            fireAuth = scope.get()
        )
}
