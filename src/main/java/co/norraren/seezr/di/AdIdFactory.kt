/*
 * Koin definition that builds GetAdId from one dependency resolved in the scope and a fixed false
 * second argument, ignoring any definition parameters.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.GetAdId
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdIdFactory : (Scope, DefinitionParameters) -> GetAdId {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetAdId =
        GetAdId(scope.get(), false)
}
