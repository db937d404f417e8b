package co.norraren.seezr.di

import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.models.CarListingDefaultFiltersImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three dependencies are resolved on each call, and the concrete implementation is exposed only as
 * CarListingDefaultFilters.
 */
internal object CarListingDefaultFiltersFactory : (Scope, ParametersHolder) -> CarListingDefaultFilters {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CarListingDefaultFilters {
        return CarListingDefaultFiltersImpl(
            resourceProvider = scope.get(),
            operatingCountryStore = scope.get(),
            timeProvider = scope.get(),
        )
    }
}
