/*
 * Creates an IncrementPrefs, resolving its one constructor dependency from the Koin scope by the
 * parameter's declared type.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IncrementPrefsFactory : Function2<Scope, DefinitionParameters, IncrementPrefs> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): IncrementPrefs = IncrementPrefs(p1.get())
}
