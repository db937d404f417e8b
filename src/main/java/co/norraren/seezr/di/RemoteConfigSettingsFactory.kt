package co.norraren.seezr.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteConfigSettingsFactory : Function2<Scope, DefinitionParameters, FirebaseRemoteConfigSettings> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().run {
        // 86_400L is passed to setMinimumFetchIntervalInSeconds() before build() builds the
        // settings object from the builder.
        setMinimumFetchIntervalInSeconds(86_400L)
        build()
    }
}
