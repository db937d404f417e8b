/*
 * Creates a SaleCarsViewModel whose single constructor argument is resolved from the Koin scope by
 * the type that parameter declares.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.cardetails.SaleCarsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarDetailsPresenterFactory : Function2<Scope, DefinitionParameters, SaleCarsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SaleCarsViewModel =
        SaleCarsViewModel(p1.get())
}
