/*
 * Koin factory for CarValuationViewModel2. It takes the shared base view model dependencies, the
 * search history store and the car prediction interactor from the scope and passes them in by
 * position.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.PredictCar
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.carvaluation.CarValuationViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarValuationPresenterFactory2 : (Scope, DefinitionParameters) -> CarValuationViewModel2 {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CarValuationViewModel2 {
        // The declared type of each local tells scope.get() which binding to resolve, and the
        // parameters holder is never read.
        val baseDependencies: BaseViewModel.Dependencies = scope.get()
        val searchHistoryStore: SearchHistoryStore = scope.get()
        val predictCar: PredictCar = scope.get()
        // The arguments are positional, so their order must match the view model's constructor.
        return CarValuationViewModel2(baseDependencies, searchHistoryStore, predictCar)
    }
}
