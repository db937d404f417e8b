package co.norraren.seezr.di

import co.norraren.seezr.presentation.error.SearchHistoryViewModel
import org.koin.core.scope.Scope

internal object SearchHistoryPresenterFactory : Function2<Scope, k.a.b.i.a, SearchHistoryViewModel> {
    /**
     * Each of the three SearchHistoryViewModel dependencies is resolved by its constructor
     * parameter type.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): SearchHistoryViewModel =
        SearchHistoryViewModel(p1.get(), p1.get(), p1.get())
}
