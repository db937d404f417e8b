package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.AndroidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidApplicationDefinition : (Scope, ParametersHolder) -> AndroidApplication {
  /**
   * Ignores moduleCtx and params and always returns whatever AndroidApplication.getInstance()
   * yields.
   */
  override fun invoke(
    moduleCtx: Scope,
    params: ParametersHolder
  ): AndroidApplication = AndroidApplication.getInstance()
}
