/*
 * Creates FinancingViewModel for Koin from the shared BaseViewModel.Dependencies alone; the
 * definition parameters are ignored, so every resolution builds an instance the same way.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FinancingStepDefinition :
    Function2<Scope, DefinitionParameters, FinancingViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FinancingViewModel =
        FinancingViewModel(p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies)
}
