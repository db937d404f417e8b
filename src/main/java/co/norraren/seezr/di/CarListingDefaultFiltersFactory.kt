/*
 * Koin factory that builds the default car listing filters by resolving every constructor
 * dependency from the calling scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.models.CarListingDefaultFiltersImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarListingDefaultFiltersFactory : (Scope, DefinitionParameters) -> CarListingDefaultFilters {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CarListingDefaultFilters {
        // The filters are returned as the CarListingDefaultFilters interface, and any dependency
        // missing from the scope makes scope.get() throw.
        return CarListingDefaultFiltersImpl(
            resourcesProvider = scope.get(),
            operatingCountryStore = scope.get(),
            timeProvider = scope.get(),
        )
    }
}
