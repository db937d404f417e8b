/*
 * Builds the OperatingCountryViewModel from the shared base view-model dependencies and the
 * operating-country store, both resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.profile.OperatingCountryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileDefinition : (Scope, DefinitionParameters) -> OperatingCountryViewModel {

    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): OperatingCountryViewModel {

        val dependencies = moduleCtx.get<BaseViewModel.Dependencies>()

        val operatingCountryStore = moduleCtx.get<OperatingCountryStore>()

        // The dependencies go first and the store second, matching the constructor's parameter
        // order.
        return OperatingCountryViewModel(dependencies, operatingCountryStore)

    }

}
