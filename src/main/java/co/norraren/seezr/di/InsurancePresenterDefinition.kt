/*
 * Builds InsuranceFormViewModel for Koin from the shared BaseViewModel.Dependencies and the
 * PurchaseFlowStore, in that constructor order. The store comes from the scope, so this view model
 * gets the same PurchaseFlowStore binding the other purchase-flow view models resolve.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InsurancePresenterDefinition :
    Function2<Scope, DefinitionParameters, InsuranceFormViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): InsuranceFormViewModel =
        InsuranceFormViewModel(
            p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies,
            p1.get(PurchaseFlowStore::class, null, null) as PurchaseFlowStore
        )
}
