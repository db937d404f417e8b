/*
 * Builds CarDetailsViewModel2 from the shared base view-model dependencies plus three more
 * collaborators resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarDetailsDefinition : (Scope, DefinitionParameters) -> CarDetailsViewModel2 {

    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): CarDetailsViewModel2 {

        val dependencies = moduleCtx.get<BaseViewModel.Dependencies>()

        // The three untyped get() calls take their types from the constructor's second, third and
        // fourth parameters, in that order.
        return CarDetailsViewModel2(dependencies, moduleCtx.get(), moduleCtx.get(), moduleCtx.get())

    }

}
