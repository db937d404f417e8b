/*
 * Creates a CarValuationViewModel, resolving its one constructor argument from the Koin scope by
 * the type that parameter declares.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.carvaluation.CarValuationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarValuationPresenterFactory : Function2<Scope, DefinitionParameters, CarValuationViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CarValuationViewModel =
        CarValuationViewModel(p1.get())
}
