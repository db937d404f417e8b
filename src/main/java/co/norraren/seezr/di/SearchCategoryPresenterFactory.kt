package co.norraren.seezr.di

import co.norraren.seezr.presentation.searchcars.category.SearchCategoryViewModel
import org.koin.core.scope.Scope

internal object SearchCategoryPresenterFactory : Function2<Scope, k.a.b.i.a, SearchCategoryViewModel> {
    /**
     * p1 resolves all three dependencies by their inferred type, and p2 goes unused.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): SearchCategoryViewModel =
        SearchCategoryViewModel(p1.get(), p1.get(), p1.get())
}
