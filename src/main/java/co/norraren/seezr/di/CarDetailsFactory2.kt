/*
 * Builds a CarDetailsViewModel by resolving all fourteen of its constructor arguments from the
 * Koin scope, each by the type the parameter at that position declares.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarDetailsFactory2 : Function2<Scope, DefinitionParameters, CarDetailsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CarDetailsViewModel = CarDetailsViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}
