/*
 * Creates the InsuranceOptionDetailsViewModel for the insurance step of the purchase flow,
 * resolving its one constructor argument from the Koin scope by declared type.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceOptionDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InsurancePresenterFactory : Function2<Scope, DefinitionParameters, InsuranceOptionDetailsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): InsuranceOptionDetailsViewModel =
        InsuranceOptionDetailsViewModel(p1.get())
}
