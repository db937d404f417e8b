/*
 * Koin factory that fetches the platform TelephonyManager from the Android context registered with
 * Koin.
 */
package co.norraren.seezr.di

import android.content.Context
import android.telephony.TelephonyManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TelephonyManagerFactory : (Scope, DefinitionParameters) -> TelephonyManager {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): TelephonyManager {
        // androidContext() requires Koin to have been started with an Android context.
        // getSystemService returns a general Object, so the result is cast to TelephonyManager.
        return scope.androidContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
