/*
 * Builds the FirebaseCreateUser interactor by resolving FirebaseAuth from the Koin scope and
 * wrapping it.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.auth.FirebaseCreateUser
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateUserDefinition : (Scope, DefinitionParameters) -> FirebaseCreateUser {
  override fun invoke(
    moduleCtx: Scope,
    params: DefinitionParameters
  ): FirebaseCreateUser {
    val mAuthProvider = moduleCtx.get<FirebaseAuth>()
    // FirebaseAuth is the only constructor argument, so nothing else has to be registered for this
    // definition.
    return FirebaseCreateUser(mAuthProvider)
  }
}
