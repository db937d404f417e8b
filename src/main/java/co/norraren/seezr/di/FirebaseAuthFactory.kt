/*
 * Koin definition that hands out the process-wide default FirebaseAuth instance, ignoring both the
 * scope and the definition parameters.
 */
package co.norraren.seezr.di

import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseAuthFactory : (Scope, DefinitionParameters) -> FirebaseAuth {
    override fun invoke(scope: Scope, params: DefinitionParameters): FirebaseAuth = FirebaseAuth.getInstance()
}
