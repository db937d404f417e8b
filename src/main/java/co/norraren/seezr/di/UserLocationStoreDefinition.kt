/*
 * Builds the UserLocationStore from SharedPreferences and a LocationProvider, both resolved from
 * the Koin scope.
 */
package co.norraren.seezr.di

import android.content.SharedPreferences
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.location.LocationProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserLocationStoreDefinition : (Scope, DefinitionParameters) -> UserLocationStore {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): UserLocationStore {
        // The explicit type arguments pick which registrations Koin looks up, and LocationProvider
        // is requested by its interface type rather than by a concrete provider.
        return UserLocationStore(moduleCtx.get<SharedPreferences>(), moduleCtx.get<LocationProvider>())
    }
}
