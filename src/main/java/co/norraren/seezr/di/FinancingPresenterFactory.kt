/*
 * Koin factory for FinancingViewModel4, built from the base view model dependencies and the
 * purchase flow store resolved in the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel4
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FinancingPresenterFactory : (Scope, DefinitionParameters) -> FinancingViewModel4 {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FinancingViewModel4 {
        val baseDependencies: BaseViewModel.Dependencies = scope.get()
        // Whether this step shares purchase flow state with other steps depends on how the scope's
        // PurchaseFlowStore binding is defined.
        val purchaseFlowStore: PurchaseFlowStore = scope.get()
        return FinancingViewModel4(
            baseDependencies = baseDependencies,
            purchaseFlowStore = purchaseFlowStore,
        )
    }
}
