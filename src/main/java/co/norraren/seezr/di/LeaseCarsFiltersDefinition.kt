/*
 * Creates LeaseCarsFiltersViewModel from the shared dependency bundle, resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFiltersViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The explicit type argument fixes the lookup, and the definition parameters are not used.
 */
val LeaseCarsFiltersDefinition: Scope.(DefinitionParameters) -> LeaseCarsFiltersViewModel = {
    LeaseCarsFiltersViewModel(get<BaseViewModel.Dependencies>())
}
