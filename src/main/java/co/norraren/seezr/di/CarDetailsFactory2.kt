package co.norraren.seezr.di

import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel
import org.koin.core.scope.Scope

/**
 * p1 resolves each of the fourteen constructor arguments by the parameter's type, and p2 is never
 * read.
 */
internal object CarDetailsFactory2 : Function2<Scope, k.a.b.i.a, CarDetailsViewModel> {
    override fun invoke(p1: Scope, p2: k.a.b.i.a): CarDetailsViewModel = CarDetailsViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}
