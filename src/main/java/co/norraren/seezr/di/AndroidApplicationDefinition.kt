/*
 * Supplies the AndroidApplication to Koin by returning what AndroidApplication.getInstance() gives
 * back, without resolving anything from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.AndroidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AndroidApplicationDefinition : (Scope, DefinitionParameters) -> AndroidApplication {
  override fun invoke(
    moduleCtx: Scope,
    params: DefinitionParameters
  ): AndroidApplication = AndroidApplication.getInstance()
}
