package co.norraren.seezr.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.core.scope.Scope

internal object RemoteConfigSettingsFactory : Function2<Scope, k.a.b.i.a, FirebaseRemoteConfigSettings> {
    override fun invoke(p1: Scope, p2: k.a.b.i.a): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().run {
        // 86_400L is passed to e() before c() builds the settings object from the builder.
        e(86_400L)
        c()
    }
}
