/*
 * Creates ListACarViewModel from the scope's shared dependency bundle alone.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.listacar.ListACarViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The definition parameters are not used.
 */
val CarListPresenterDefinition: Scope.(DefinitionParameters) -> ListACarViewModel =
    { ListACarViewModel(get<BaseViewModel.Dependencies>()) }
