/*
 * Koin factory that builds GetContactOptions with a resources provider taken from the scope, and
 * it does not read the definition parameters.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.main.GetContactOptions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetContactOptionsFactory : (Scope, DefinitionParameters) -> GetContactOptions {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetContactOptions {
        return GetContactOptions(
            resourcesProvider = scope.get()
        )
    }
}
