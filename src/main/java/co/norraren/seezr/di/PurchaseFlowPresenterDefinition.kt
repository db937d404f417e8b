/*
 * Builds UaePassPurchaseViewModel for Koin from the shared BaseViewModel.Dependencies and the
 * PurchaseFlowStore, in that constructor order. It resolves the same PurchaseFlowStore binding as
 * the insurance form view model.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.UaePassPurchaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PurchaseFlowPresenterDefinition :
    Function2<Scope, DefinitionParameters, UaePassPurchaseViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UaePassPurchaseViewModel =
        UaePassPurchaseViewModel(
            p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies,
            p1.get(PurchaseFlowStore::class, null, null) as PurchaseFlowStore
        )
}
