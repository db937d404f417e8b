/*
 * Checks TimedCache expiry against a hand-driven clock: an entry is found until its age reaches
 * its validity and is gone from then on.
 */
package co.norraren.seezr.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.norraren.seezr.domain.interactor.common.TimedCache;
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory;

import org.junit.Test;

public class TimedCacheTest {

    private long now = 1_000L;

    /**
     * nowUtcMs returns the mutable field, so a test moves time by adding to now.
     */
    private final TimeProvider clock = new TimeProvider() {
        @Override public int currentYear() { return 2026; }
        @Override public long nowUtcMs() { return now; }
    };

    @Test
    public void anEntryLastsLessThanItsValidity() {
        TimedCache<String> cache = new TimedCacheFactory(clock).makeTimedCache(500);
        cache.cacheObject("makes", "Audi");
        // At an age of 499 of 500 ms the entry is still there; one more millisecond makes the age
        // 500 and it is gone, so the bound is exclusive. An unknown key gives null.
        now += 499;
        assertEquals("Audi", cache.findCachedObject("makes"));
        now += 1;
        assertNull(cache.findCachedObject("makes"));
        assertNull(cache.findCachedObject("models"));
    }
}
