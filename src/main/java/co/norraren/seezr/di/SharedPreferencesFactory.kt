package co.norraren.seezr.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.scope.Scope

internal object SharedPreferencesFactory : Function2<Scope, k.a.b.i.a, SharedPreferences> {
    override fun invoke(p1: Scope, p2: k.a.b.i.a): SharedPreferences {
        // Every call opens the same "PREFS" file, and MODE_PRIVATE limits access to this app.
        return ae.belvatro.libraryuaepass.network.a.c(p1).getSharedPreferences("PREFS", Context.MODE_PRIVATE)
    }
}
