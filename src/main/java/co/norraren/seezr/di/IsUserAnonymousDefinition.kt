/*
 * Builds the IsUserAnonymous interactor around the FirebaseAuth instance resolved from the Koin
 * scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.auth.IsUserAnonymous
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsUserAnonymousDefinition : (Scope, DefinitionParameters) -> IsUserAnonymous {
  override fun invoke(
    moduleCtx: Scope,
    params: DefinitionParameters
  ): IsUserAnonymous {
    val mAuthProvider = moduleCtx.get<FirebaseAuth>()
    // FirebaseAuth is the single constructor argument.
    return IsUserAnonymous(mAuthProvider)
  }
}
