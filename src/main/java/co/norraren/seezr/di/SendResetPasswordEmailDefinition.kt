/*
 * Builds the FirebaseSendResetPasswordEmail interactor from FirebaseAuth and the analytics
 * tracker, both resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.interactor.auth.FirebaseSendResetPasswordEmail
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendResetPasswordEmailDefinition : (Scope, DefinitionParameters) -> FirebaseSendResetPasswordEmail {

    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): FirebaseSendResetPasswordEmail {
        val mAuthProvider = moduleCtx.get<FirebaseAuth>()

        val analyticsTracker = moduleCtx.get<AnalyticsTracker>()

        // Auth goes first and the tracker second, matching the constructor's parameter order.
        return FirebaseSendResetPasswordEmail(mAuthProvider, analyticsTracker)
    }

}
