/*
 * Creates SavePushNotificationToken, resolving both of its constructor arguments from the Koin
 * scope, each by the type its parameter declares.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.splash.SavePushNotificationToken
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SavePushNotificationTokenFactory : Function2<Scope, DefinitionParameters, SavePushNotificationToken> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SavePushNotificationToken =
        SavePushNotificationToken(p1.get(), p1.get())
}
