/*
 * Creates EntryPresenter from the shared dependency bundle and nothing else.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.entry.EntryPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The explicit type argument fixes the lookup, and the definition parameters are ignored.
 */
val EntryPresenterDefinition: Scope.(DefinitionParameters) -> EntryPresenter =
    { EntryPresenter(get<BaseViewModel.Dependencies>()) }
