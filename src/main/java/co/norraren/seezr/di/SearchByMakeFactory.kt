/*
 * Koin definition that produces CarsFilterViewModel. It resolves the base dependencies, the search
 * store and the default car-listing filters from the scope, and leaves definition parameters
 * unused.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.searchcars.bymake.CarsFilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchByMakeFactory : (Scope, DefinitionParameters) -> CarsFilterViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): CarsFilterViewModel =
        CarsFilterViewModel(
            baseDependencies = scope.get(),
            searchStore = scope.get(),
            carListingDefaultFilters = scope.get()
        )
}
