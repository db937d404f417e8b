/*
 * Builds the GetFirebaseRegistrationToken dependency by resolving FirebaseInstanceId from the Koin
 * scope and wrapping it in GetFirebaseRegistrationTokenImpl.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.splash.GetFirebaseRegistrationToken
import co.norraren.seezr.domain.interactor.splash.GetFirebaseRegistrationTokenImpl
import com.google.firebase.iid.FirebaseInstanceId
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegistrationTokenDefinition : (Scope, DefinitionParameters) -> GetFirebaseRegistrationToken {
  override fun invoke(
    moduleCtx: Scope,
    params: DefinitionParameters
  ): GetFirebaseRegistrationToken {

    val firebaseInstanceIdProvider = moduleCtx.get<FirebaseInstanceId>()
    // The declared return type is GetFirebaseRegistrationToken, while the object actually built is
    // GetFirebaseRegistrationTokenImpl.
    return GetFirebaseRegistrationTokenImpl(firebaseInstanceIdProvider)
  }
}
