/*
 * Koin factory that builds the SetCountry interactor around the operating country store resolved
 * from the calling scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.main.SetCountry
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetCountryFactory : (Scope, DefinitionParameters) -> SetCountry {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SetCountry {
        return SetCountry(
            operatingCountryStore = scope.get(),
        )
    }
}
