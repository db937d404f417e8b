/*
 * Keeps values by string key for a fixed time measured against the injected TimeProvider:
 * cacheObject stamps each entry with the current time, and findCachedObject returns it only while
 * it is younger than cacheValidityMs. Stale entries are evicted only when a lookup finds them, and
 * all map access is synchronized on the map.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.TimeProvider

class TimedCache<T>(private val timeProvider: TimeProvider,
                    private val cacheValidityMs: Long) {


    private val cache = HashMap<String, CacheEntry>()

    private inner class CacheEntry(val timeMs: Long, val value: Any?) {

        fun isValid(): Boolean {
            // The comparison is strict: with validity 1000 and an entry stored at 5000, a read at
            // 5999 hits and a read at 6000 misses.
            return timeProvider.nowUtcMs() - timeMs < cacheValidityMs
        }
    }

    /**
     * Cache object with given hash
     */
    fun cacheObject(hash: String, obj: T) {
        val newEntry = CacheEntry(timeProvider.nowUtcMs(), obj)
        synchronized(cache) {
            // Storing under an existing hash replaces the entry and restarts its timer.
            val previous = cache.put(hash, newEntry)
        }
    }

    fun clear() {
        synchronized(cache) {
            cache.clear()
        }
    }


    /**
     * Returns cached object or null if not found in cache or expired.
     */
    fun findCachedObject(hash: String): T? {
        synchronized(cache) {
            val entry = cache[hash] ?: return null
            if (entry.isValid()) {
                return entry.value as T
            } else {
                cache.remove(hash)
                return null
            }
        }
    }
}
