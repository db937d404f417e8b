/*
 * Chooses which LocationProvider implementation to return based on which mobile services the
 * device reports as available. Google is checked before Huawei, and a no-op provider is the
 * fallback, so every call returns some LocationProvider.
 */
package co.norraren.seezr.di

import ae.belvatro.libraryuaepass.network.isGooglePlayServicesAvailable
import co.norraren.seezr.domain.location.GoogleLocationProvider
import co.norraren.seezr.domain.location.HuaweiLocationProvider
import co.norraren.seezr.domain.location.LocationProvider
import co.norraren.seezr.domain.location.NoOpLocationProvider
import com.huawei.hms.api.HuaweiApiAvailability
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationProviderDefinition : (Scope, DefinitionParameters) -> LocationProvider {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): LocationProvider {

        // Android context taken from the scope
        val context = moduleCtx.androidContext()

        // Google services first, then Huawei services, otherwise no location
        return when {
            context.isGooglePlayServicesAvailable() -> GoogleLocationProvider(context)
            // This branch is reached only when the Google check fails. Only a result of exactly 0
            // from the Huawei availability call selects the Huawei provider, and any other value
            // falls through to the no-op provider.
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0 -> HuaweiLocationProvider(context)
            else -> NoOpLocationProvider()
        }
    }

}
