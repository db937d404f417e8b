/*
 * Koin definition that builds FinancingViewModel2 from base dependencies, a number format and the
 * purchase-flow store, all resolved from the scope by type. If NumberFormatFactory supplies the
 * NumberFormat, that format uses US conventions.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FinancingStepFactory : (Scope, DefinitionParameters) -> FinancingViewModel2 {
    override fun invoke(scope: Scope, params: DefinitionParameters): FinancingViewModel2 =
        FinancingViewModel2(
            baseDependencies = scope.get(),
            numberFormat = scope.get(),
            purchaseFlowStore = scope.get()
        )
}
