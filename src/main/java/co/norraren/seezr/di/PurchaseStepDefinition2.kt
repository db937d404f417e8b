/*
 * Builds the RegistrationViewModel from the shared base view-model dependencies, a NumberFormat
 * and the PurchaseFlowStore, all resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.text.NumberFormat

internal object PurchaseStepDefinition2 : (Scope, DefinitionParameters) -> RegistrationViewModel {

    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): RegistrationViewModel {

        val dependencies = moduleCtx.get<BaseViewModel.Dependencies>()
        // NumberFormat is resolved from the scope instead of being created here, so its locale and
        // settings come from whatever is registered for it.
        val numberFormat = moduleCtx.get<NumberFormat>()
        val purchaseStore: PurchaseFlowStore = moduleCtx.get()

        return RegistrationViewModel(dependencies, numberFormat, purchaseStore)
    }

}
