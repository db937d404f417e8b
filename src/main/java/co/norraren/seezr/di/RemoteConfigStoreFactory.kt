package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStoreImpl
import org.koin.core.scope.Scope

internal object RemoteConfigStoreFactory : Function2<Scope, k.a.b.i.a, RemoteConfigStore> {
    /**
     * A request for RemoteConfigStore gets RemoteConfigStoreImpl, with its four dependencies
     * resolved from p1 left to right.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): RemoteConfigStore =
        RemoteConfigStoreImpl(p1.get(), p1.get(), p1.get(), p1.get())
}
