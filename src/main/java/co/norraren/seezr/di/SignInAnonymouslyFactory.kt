/*
 * Koin factory that creates the anonymous sign-in implementation from the Firebase auth instance
 * and the user-preference population interactor in the scope, and exposes it as SignInAnonymously.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.auth.SignInAnonymously
import co.norraren.seezr.domain.interactor.auth.SignInAnonymouslyImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignInAnonymouslyFactory : (Scope, DefinitionParameters) -> SignInAnonymously {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SignInAnonymously {
        return SignInAnonymouslyImpl(
            firebaseAuth = scope.get(),
            populateUserPrefs = scope.get()
        )
    }
}
