/*
 * Builds FinancingViewModel3 from the shared dependency bundle and the PurchaseFlowStore taken
 * from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel3
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both lookups name their type, and the definition parameters are not used.
 */
val FinancingStepDefinition2: Scope.(DefinitionParameters) -> FinancingViewModel3 = {
    FinancingViewModel3(get<BaseViewModel.Dependencies>(), get<PurchaseFlowStore>())
}
