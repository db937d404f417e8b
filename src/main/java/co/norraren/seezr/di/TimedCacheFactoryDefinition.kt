package co.norraren.seezr.di

import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory

/**
 * TimedCacheFactory gets its time only through TimeProvider, which keeps its clock replaceable.
 */
internal object TimedCacheFactoryDefinition : Function2<k.a.b.l.a, k.a.b.i.a, TimedCacheFactory> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): TimedCacheFactory =
        TimedCacheFactory(p1.d(TimeProvider::class, null, null) as TimeProvider)
}
