/*
 * Koin definition that creates a fused location provider client from the Android Context
 * registered with Koin.
 */
package co.norraren.seezr.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationClientFactory : (Scope, DefinitionParameters) -> FusedLocationProviderClient {
    override fun invoke(scope: Scope, params: DefinitionParameters): FusedLocationProviderClient {
        // androidContext() throws if Koin was started without androidContext(...), so that setup
        // must come before this definition is resolved.
        val context: Context = scope.androidContext()
        return LocationServices.getFusedLocationProviderClient(context)
    }
}
