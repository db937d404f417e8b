/*
 * Provides the Checkable binding by wrapping the scope's Context in ContextHelperImpl, so callers
 * depend on the interface rather than the implementation class.
 */
package co.norraren.seezr.di

import android.content.Context
import co.norraren.seezr.presentation.utils.Checkable
import co.norraren.seezr.presentation.utils.ContextHelperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextHelperDefinition : Function2<Scope, DefinitionParameters, Checkable> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Checkable {
        return ContextHelperImpl(p1.get(Context::class, null, null) as Context)
    }
}
