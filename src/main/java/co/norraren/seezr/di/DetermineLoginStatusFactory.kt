/*
 * Koin factory that creates DetermineLoginStatus from the auth instance and preferences found in
 * the scope, and it does not read the definition parameters.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.splash.DetermineLoginStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DetermineLoginStatusFactory : (Scope, DefinitionParameters) -> DetermineLoginStatus {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DetermineLoginStatus {
        return DetermineLoginStatus(fireAuth = scope.get(), prefs = scope.get())
    }
}
