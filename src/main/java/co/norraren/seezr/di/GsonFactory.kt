/*
 * Supplies a Gson instance; each call to invoke delegates to provideGson rather than building Gson
 * here.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.models.provideGson
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonFactory : Function2<Scope, DefinitionParameters, Gson> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Gson = provideGson()
}
