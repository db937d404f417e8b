/*
 * Creates TimedCacheFactory from the scope's TimeProvider, so any binding that replaces
 * TimeProvider also changes the time source the caches it builds depend on.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TimedCacheFactoryDefinition : Function2<Scope, DefinitionParameters, TimedCacheFactory> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TimedCacheFactory =
        TimedCacheFactory(p1.get(TimeProvider::class, null, null) as TimeProvider)
}
