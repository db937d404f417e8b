package co.norraren.seezr.di

import co.norraren.seezr.presentation.carvaluation.CarValuationViewModel
import org.koin.core.scope.Scope

internal object CarValuationPresenterFactory : Function2<Scope, k.a.b.i.a, CarValuationViewModel> {
    /**
     * p1 resolves its single dependency by type, and p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): CarValuationViewModel =
        CarValuationViewModel(p1.get())
}
