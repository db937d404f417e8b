/*
 * Creates ConfirmationViewModel for Koin from the shared BaseViewModel.Dependencies alone; the
 * definition parameters are ignored, so each resolution builds an instance the same way.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.ConfirmationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PurchaseStepDefinition :
    Function2<Scope, DefinitionParameters, ConfirmationViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ConfirmationViewModel =
        ConfirmationViewModel(p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies)
}
