/*
 * Tests CesarRequestsStore against an ApiService proxy that logs each method name in calls and
 * whose answers depend on the requested flag. The first test expects a 404 from getCesarRequest to
 * lead to one requestCesar call and to add the listing to the favorite id set. The second expects
 * a fetched report to be served from the TimedCacheFactory cache until the injected clock has
 * moved 600,000 ms.
 */
package co.norraren.seezr.domain.interactor;

import static co.norraren.seezr.domain.interactor.Fakes.page;
import static org.junit.Assert.assertEquals;

import co.norraren.seezr.domain.interactor.common.CesarRequestsStore;
import co.norraren.seezr.domain.interactor.common.FavoritesStore;
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory;
import co.norraren.seezr.domain.models.responses.CesarRequest;
import co.norraren.seezr.domain.models.responses.ResultResponse;
import co.norraren.seezr.domain.repository.ApiService;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class CesarRequestsStoreTest {

    private final Fakes.Clock clock = new Fakes.Clock();
    /**
     * Method names in the order the API is called, shared by both stores built below.
     */
    private final List<String> calls = new ArrayList<>();
    private final CesarRequest request = new CesarRequest(true, "L1", "2024-01-01", null, "2024-01-01", null);
    /**
     * Becomes true once requestCesar runs, or when a test sets it; until then getCesarRequest
     * answers with an HTTP 404 error.
     */
    private boolean requested;
    private final ApiService api = Fakes.fake(ApiService.class, (proxy, method, args) -> {
        calls.add(method.getName());
        switch (method.getName()) {
            case "getFavorites": return Single.just(page(1, 1, "x"));
            case "getCesarRequest": return requested ? Single.just(new ResultResponse<>(request))
                    : Single.error(new HttpException(Response.error(404, ResponseBody.create("", null))));
            case "requestCesar": requested = true; return Single.just(new ResultResponse<>(request));
            default: throw new UnsupportedOperationException(method.getName());
        }
    });
    private final TimedCacheFactory caches = new TimedCacheFactory(clock);
    private final FavoritesStore favorites = new FavoritesStore(api, caches);
    /**
     * Both stores share one api and one cache factory driven by clock, so the first test can watch
     * favorites change after a report is requested.
     */
    private final CesarRequestsStore store = new CesarRequestsStore(api, favorites, caches);

    @Test
    public void aListingWithoutReportGetsOneRequestedAndBecomesAFavorite() {
        // Subscribing first loads the favorite ids (one getFavorites call, giving {x}), so adding
        // L1 later shows up as a second emission.
        TestObserver<Set<String>> favoriteIds = favorites.getFavoriteCarsIds().test();
        store.getCesarRequest("L1").test().assertValue(request);
        favoriteIds.assertValues(new HashSet<>(Arrays.asList("x")), new HashSet<>(Arrays.asList("x", "L1")));
        // The exact order shows the favorites page fetched once, the lookup failing once and one
        // request following, with no second lookup after it.
        assertEquals(Arrays.asList("getFavorites", "getCesarRequest", "requestCesar"), calls);
    }

    @Test
    public void aReportStaysCachedForTenMinutes() {
        requested = true;
        store.getCesarRequest("L1").test();
        // 599,999 ms is one millisecond short of 600,000 ms, so this lookup must still come from
        // the cache and add no API call.
        clock.now += 599_999;
        store.getCesarRequest("L1").test().assertValue(request);
        assertEquals(1, calls.size());
        // At exactly 600,000 ms elapsed the entry has expired and a second getCesarRequest goes
        // out.
        clock.now += 1;
        store.getCesarRequest("L1").test();
        assertEquals(2, calls.size());
    }
}
