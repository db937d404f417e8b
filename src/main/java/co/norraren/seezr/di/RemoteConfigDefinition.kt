/*
 * Supplies FirebaseRemoteConfig by looking up the RemoteConfigComponent on the default FirebaseApp
 * and asking it for the instance registered under the "firebase" name.
 */
package co.norraren.seezr.di

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteConfigDefinition : (Scope, DefinitionParameters) -> FirebaseRemoteConfig {
  override fun invoke(
    moduleCtx: Scope,
    params: DefinitionParameters
  ): FirebaseRemoteConfig {

    // FirebaseApp.getInstance() needs the default app to be initialized first, otherwise it
    // throws.
    return FirebaseApp.getInstance()
      .get(RemoteConfigComponent::class.java)
      .get("firebase")
  }
}
