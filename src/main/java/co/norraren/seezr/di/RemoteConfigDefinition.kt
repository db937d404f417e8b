package co.norraren.seezr.di

import com.google.firebase.c
import com.google.firebase.remoteconfig.f_2
import com.google.firebase.remoteconfig.l
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteConfigDefinition : (Scope, ParametersHolder) -> f_2 {
  override fun invoke(
    moduleCtx: Scope,
    params: ParametersHolder
  ): f_2 {

    // This is resolved through static calls rather than moduleCtx, so scope bindings never change
    // the returned instance.
    return c.i()
      .f(l::class.java)
      .b("firebase")
  }
}
