package co.norraren.seezr.di

import co.norraren.seezr.presentation.cardetails.SaleCarsViewModel
import org.koin.core.scope.Scope

internal object CarDetailsPresenterFactory : Function2<Scope, k.a.b.i.a, SaleCarsViewModel> {
    /**
     * This returns a SaleCarsViewModel, and p1 resolves its one dependency by type.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): SaleCarsViewModel =
        SaleCarsViewModel(p1.get())
}
