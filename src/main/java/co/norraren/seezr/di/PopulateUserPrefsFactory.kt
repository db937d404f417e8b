/*
 * Creates PopulateUserPrefs, whose single constructor dependency is resolved from the Koin scope
 * by the type that parameter declares.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PopulateUserPrefsFactory : Function2<Scope, DefinitionParameters, PopulateUserPrefs> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PopulateUserPrefs = PopulateUserPrefs(p1.get())
}
