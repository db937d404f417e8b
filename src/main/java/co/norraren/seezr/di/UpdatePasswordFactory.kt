/*
 * Koin definition that builds UpdatePassword around a single auth dependency resolved from the
 * scope. scope.get() throws if no matching definition exists.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.auth.UpdatePassword
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdatePasswordFactory : (Scope, DefinitionParameters) -> UpdatePassword {
    override fun invoke(scope: Scope, params: DefinitionParameters): UpdatePassword =
        UpdatePassword(auth = scope.get())
}
