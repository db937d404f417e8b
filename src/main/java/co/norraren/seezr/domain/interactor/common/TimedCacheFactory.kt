/*
 * Builds TimedCache instances that share one TimeProvider, each with its own validity period.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.TimeProvider

class TimedCacheFactory(private val timeProvider: TimeProvider) {

    fun <T> makeTimedCache(validityMs: Long): TimedCache<T> {
        return TimedCache(timeProvider, validityMs)
    }
}
