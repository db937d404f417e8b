/*
 * Creates InsuranceViewModel for Koin from the shared BaseViewModel.Dependencies alone; the
 * definition parameters are ignored, so each resolution builds an instance the same way.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InsuranceStepDefinition :
    Function2<Scope, DefinitionParameters, InsuranceViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): InsuranceViewModel =
        InsuranceViewModel(p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies)
}
