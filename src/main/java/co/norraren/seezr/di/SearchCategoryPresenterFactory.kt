/*
 * Creates a SearchCategoryViewModel, resolving its three constructor arguments from the Koin
 * scope; each get() call infers its type from the parameter it fills.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.searchcars.category.SearchCategoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchCategoryPresenterFactory : Function2<Scope, DefinitionParameters, SearchCategoryViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchCategoryViewModel =
        SearchCategoryViewModel(p1.get(), p1.get(), p1.get())
}
