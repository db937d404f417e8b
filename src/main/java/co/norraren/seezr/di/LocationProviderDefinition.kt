package co.norraren.seezr.di

import ae.belvatro.libraryuaepass.network.a
import co.norraren.seezr.domain.location.GoogleLocationProvider
import co.norraren.seezr.domain.location.HuaweiLocationProvider
import co.norraren.seezr.domain.location.LocationProvider
import co.norraren.seezr.domain.location.NoOpLocationProvider
import com.huawei.hms.api.HuaweiApiAvailability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationProviderDefinition : (Scope, ParametersHolder) -> LocationProvider {
    override fun invoke(moduleCtx: Scope, params: ParametersHolder): LocationProvider {

        // Android context taken from the scope
        val context = a.c(moduleCtx)

        // Google services first, then Huawei services, otherwise no location
        return when {
            // Branches are tried in order, so a device that passes both checks always gets
            // GoogleLocationProvider.
            a.Y(context) -> GoogleLocationProvider(context)
            // Any nonzero result from the Huawei check falls through to NoOpLocationProvider.
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0 -> HuaweiLocationProvider(context)
            else -> NoOpLocationProvider()
        }
    }

}
