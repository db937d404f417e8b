/*
 * Creates LeaseDurationViewModel from the shared dependency bundle, resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.leasecars.filters.LeaseDurationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Even with the router name, this definition produces LeaseDurationViewModel, and it ignores the
 * definition parameters.
 */
val LeaseCarsFilterRouterDefinition: Scope.(DefinitionParameters) -> LeaseDurationViewModel = {
    LeaseDurationViewModel(get<BaseViewModel.Dependencies>())
}
