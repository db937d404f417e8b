/*
 * Koin definition that builds GetCarDetails, resolving its repository and getCarSpecs arguments
 * from the scope by the type of each constructor parameter.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.main.GetCarDetails
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarDetailsFactory : (Scope, DefinitionParameters) -> GetCarDetails {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetCarDetails =
        GetCarDetails(
            repository = scope.get(),
            getCarSpecs = scope.get()
        )
}
