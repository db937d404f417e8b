/*
 * Koin definition that produces DeliveryStepViewModel for the purchase flow's delivery step. It
 * resolves the base dependencies and the purchase-flow store from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PurchaseFlowFactory : (Scope, DefinitionParameters) -> DeliveryStepViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): DeliveryStepViewModel =
        DeliveryStepViewModel(baseDependencies = scope.get(), purchaseFlowStore = scope.get())
}
