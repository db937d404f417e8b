/*
 * Tests FavoritesStore over an ApiService proxy that serves two favorite pages (a and b, then c)
 * and logs each call with its arguments. It checks that the id set gathers every page and follows
 * adds and removes, that a change is refused before the set is loaded, and that favorite pages
 * stay cached for an hour unless a favorite changes.
 */
package co.norraren.seezr.domain.interactor;

import static co.norraren.seezr.domain.interactor.Fakes.page;
import static org.junit.Assert.assertEquals;

import co.norraren.seezr.domain.interactor.common.FavoritesStore;
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory;
import co.norraren.seezr.domain.repository.ApiService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class FavoritesStoreTest {

    private final Fakes.Clock clock = new Fakes.Clock();
    private final List<String> calls = new ArrayList<>();
    private final ApiService api = Fakes.fake(ApiService.class, (proxy, method, args) -> {
        calls.add(method.getName() + Arrays.toString(args));
        switch (method.getName()) {
            // args[1] is the page number: page 1 holds a and b and reports two pages, any other
            // page returns c.
            case "getFavorites": return Single.just((Integer) args[1] == 1 ? page(1, 2, "a", "b") : page(2, 2, "c"));
            case "addToFavorites": case "deleteFromFavorites": return Completable.complete();
            default: throw new UnsupportedOperationException(method.getName());
        }
    });
    private final FavoritesStore store = new FavoritesStore(api, new TimedCacheFactory(clock));

    private static Set<String> ids(String... ids) { return new HashSet<>(Arrays.asList(ids)); }

    @Test
    public void theIdSetHoldsEveryPageAndFollowsTheHeart() {
        TestObserver<Set<String>> favorites = store.getFavoriteCarsIds().test();
        store.updateFavoriteCar("d", true).test().assertComplete();
        store.updateFavoriteCar("a", false).test().assertComplete();

        // Three emissions: the loaded set, then one per heart change applied to it.
        favorites.assertValues(ids("a", "b", "c"), ids("a", "b", "c", "d"), ids("b", "c", "d"));
        // Page 2 is fetched only because page 1 reports two pages; each fetch passes 50 as its
        // last argument.
        assertEquals(Arrays.asList("getFavorites[null, 1, 50]", "getFavorites[null, 2, 50]",
                "addToFavorites[ListingIdRequestBody(listingId=d)]",
                "deleteFromFavorites[ListingIdRequestBody(listingId=a)]"), calls);
    }

    @Test
    public void theHeartWaitsForTheIdSet() {
        // Without getFavoriteCarsIds having loaded the set, the update fails with
        // IllegalStateException before any API call.
        store.updateFavoriteCar("d", true).test().assertError(IllegalStateException.class);
        assertEquals(0, calls.size());
    }

    @Test
    public void pagesStayCachedForAnHourUnlessAFavoriteChanges() {
        store.getFavoriteCarsIds().test();                    // fetches and caches pages 1 and 2
        store.getFavorites(null, 2, 50).test().assertValue(p -> p.getResults().get(0).getId().equals("c"));
        // 3,599,999 ms is one short of an hour, so page 1 still comes from the cache and the count
        // stays at the two fetches made while loading ids.
        clock.now += 3_599_999;
        store.getFavorites(null, 1, 50).test();
        assertEquals(2, calls.size());
        // Reaching exactly one hour expires the page, and a third call goes out.
        clock.now += 1;
        store.getFavorites(null, 1, 50).test();
        assertEquals(3, calls.size());
        // Removing c adds one deleteFromFavorites call, and the page fetch after it misses the
        // cache, making five calls.
        store.updateFavoriteCar("c", false).test();
        store.getFavorites(null, 1, 50).test();
        assertEquals(5, calls.size());
    }
}
