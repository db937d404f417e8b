/*
 * Creates a SearchHistoryViewModel from three dependencies, each resolved from the Koin scope by
 * the type of the constructor parameter it fills.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.error.SearchHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchHistoryPresenterFactory : Function2<Scope, DefinitionParameters, SearchHistoryViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchHistoryViewModel =
        SearchHistoryViewModel(p1.get(), p1.get(), p1.get())
}
