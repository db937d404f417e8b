/*
 * Koin definition that yields a CountryViewModel, built only from base dependencies resolved from
 * the scope, and takes no definition parameters into account.
 */
package co.norraren.seezr.di

import co.norraren.seezr.country.CountryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ThirdPartyClientFactory : (Scope, DefinitionParameters) -> CountryViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): CountryViewModel =
        CountryViewModel(
            baseDependencies = scope.get()
        )
}
