/*
 * Builds the FirebaseGetIdToken interactor from FirebaseAuth, the PopulateUserPrefs interactor and
 * the analytics tracker, each resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.interactor.auth.FirebaseGetIdToken
import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetIdTokenDefinition : (Scope, DefinitionParameters) -> FirebaseGetIdToken {
  override fun invoke(
    moduleCtx: Scope,
    params: DefinitionParameters
  ): FirebaseGetIdToken {
    val mAuthProvider = moduleCtx.get<FirebaseAuth>()
    val populateUserPrefs = moduleCtx.get<PopulateUserPrefs>()
    val analyticsTracker = moduleCtx.get<AnalyticsTracker>()
    // The constructor order is auth, then the user-prefs populator, then the tracker, and all
    // three must be resolvable before the interactor can be created.
    return FirebaseGetIdToken(mAuthProvider, populateUserPrefs, analyticsTracker)
  }
}
