/*
 * Builds the IdentifyLoggedInUser interactor from the analytics tracker and FirebaseAuth, both
 * resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.interactor.splash.IdentifyLoggedInUser
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IdentifyLoggedInUserDefinition : (Scope, DefinitionParameters) -> IdentifyLoggedInUser {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): IdentifyLoggedInUser {
        val analyticsTracker = moduleCtx.get<AnalyticsTracker>()
        val authManager = moduleCtx.get<FirebaseAuth>()
        // The tracker goes first and the auth instance second, matching the constructor's
        // parameter order rather than the order of any dependency between them.
        return IdentifyLoggedInUser(analyticsTracker, authManager)
    }
}
