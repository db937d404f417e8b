/*
 * Koin definition that constructs PredictCar, resolving its repository and getCarSpecs arguments
 * from the scope by their declared types.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.PredictCar
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PredictCarFactory : (Scope, DefinitionParameters) -> PredictCar {
    override fun invoke(scope: Scope, params: DefinitionParameters): PredictCar =
        PredictCar(repository = scope.get(), getCarSpecs = scope.get())
}
