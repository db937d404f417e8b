package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.splash.SavePushNotificationToken
import org.koin.core.scope.Scope

internal object SavePushNotificationTokenFactory : Function2<Scope, k.a.b.i.a, SavePushNotificationToken> {
    /**
     * p1 resolves both dependencies in constructor order, and p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): SavePushNotificationToken =
        SavePushNotificationToken(p1.get(), p1.get())
}
