/*
 * Opens the app-private SharedPreferences file named "PREFS" using the Android context registered
 * with Koin; MODE_PRIVATE limits access to this app.
 */
package co.norraren.seezr.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedPreferencesFactory : Function2<Scope, DefinitionParameters, SharedPreferences> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SharedPreferences {
        return p1.androidContext().getSharedPreferences("PREFS", Context.MODE_PRIVATE)
    }
}
