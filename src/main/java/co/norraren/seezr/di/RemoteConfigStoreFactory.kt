/*
 * Binds RemoteConfigStore to RemoteConfigStoreImpl, so consumers depend on the interface while the
 * four constructor arguments are resolved from the Koin scope by each position's type.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStoreImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteConfigStoreFactory : Function2<Scope, DefinitionParameters, RemoteConfigStore> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RemoteConfigStore =
        RemoteConfigStoreImpl(p1.get(), p1.get(), p1.get(), p1.get())
}
