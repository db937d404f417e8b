/*
 * Creates ParseDeepLink, resolving its one constructor dependency from the Koin scope by that
 * parameter's declared type.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.main.ParseDeepLink
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParseDeepLinkFactory : Function2<Scope, DefinitionParameters, ParseDeepLink> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ParseDeepLink = ParseDeepLink(p1.get())
}
