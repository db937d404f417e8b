/*
 * Koin definition that returns the app's default FirebaseInstanceId singleton, consulting neither
 * the scope nor the parameters.
 */
package co.norraren.seezr.di

import com.google.firebase.iid.FirebaseInstanceId
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseInstanceIdFactory : (Scope, DefinitionParameters) -> FirebaseInstanceId {
    override fun invoke(scope: Scope, params: DefinitionParameters): FirebaseInstanceId =
        FirebaseInstanceId.getInstance()
}
