/*
 * Tests SearchHistoryStore over an IRepository proxy that logs method names and answers each
 * history call with fixed data. The tests count getSearchHistory calls to see when a cached page
 * is reused, when time or a false flag drops the cache, which changes emit on getHistoryChanged,
 * and how deleting one search edits the cached page in place.
 */
package co.norraren.seezr.domain.interactor;

import static co.norraren.seezr.domain.interactor.Fakes.car;
import static co.norraren.seezr.domain.interactor.Fakes.page;
import static org.junit.Assert.assertEquals;

import co.norraren.seezr.domain.interactor.common.SearchHistoryStore;
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory;
import co.norraren.seezr.domain.models.requests.CarsListingParameters;
import co.norraren.seezr.domain.models.responses.ResultResponse;
import co.norraren.seezr.domain.repository.IRepository;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

import retrofit2.Response;

public class SearchHistoryStoreTest {

    private final Fakes.Clock clock = new Fakes.Clock();
    private final List<String> calls = new ArrayList<>();
    private final IRepository repository = Fakes.fake(IRepository.class, (proxy, method, args) -> {
        calls.add(method.getName());
        switch (method.getName()) {
            case "getSearchHistory": return Single.just(page(1, 1, "s1", "s2"));
            case "addSearch": return Single.just(new ResultResponse<>(car("s3")));
            case "editSearch": return Single.just(JsonNull.INSTANCE);
            case "deleteSearch": return Single.just(Response.success((JsonElement) JsonNull.INSTANCE));
            case "deleteAllSearches": return Completable.complete();
            default: throw new UnsupportedOperationException(method.getName());
        }
    });
    private final SearchHistoryStore store = new SearchHistoryStore(repository, new TimedCacheFactory(clock));

    /**
     * Counts only history fetches, ignoring add, edit and delete calls in the log.
     */
    private int fetches() { return Collections.frequency(calls, "getSearchHistory"); }

    @Test
    public void pagesStayCachedForAnHourAndABypassDropsThemAll() {
        // Pages null and 1 are cached under separate keys, so these two calls make two fetches.
        store.getPage(null, true).test();
        store.getPage(1, true).test();
        // One millisecond short of an hour, so the null page still comes from the cache and the
        // count stays at 2.
        clock.now += 3_599_999;
        store.getPage(null, true).test();
        assertEquals(2, fetches());
        // Passing false fetches again (3) and drops every cached page, so page 1 is fetched again
        // too (4).
        store.getPage(null, false).test();
        store.getPage(1, true).test();
        assertEquals(4, fetches());
        // A full hour after the fourth fetch, page 1 has expired and is fetched a fifth time.
        clock.now += 3_600_000;
        store.getPage(1, true).test();
        assertEquals(5, fetches());
    }

    @Test
    public void savingEditingOrClearingSearchesAnnouncesAChangeAndEmptiesTheCache() {
        TestObserver<Unit> changes = store.getHistoryChanged().test();
        store.getPage(null, true).test();
        // The proxy answers addSearch with car s3 wrapped in a ResultResponse.
        store.addSearch(new CarsListingParameters()).test().assertValue(r -> r.getResult().getId().equals("s3"));
        store.getPage(null, true).test();
        store.editSearch("s3", new CarsListingParameters()).test().assertComplete();
        store.getPage(null, true).test();
        store.deleteSearches().test().assertComplete();
        store.getPage(null, true).test();
        // Add, edit and clear each emit one change, and the four fetches show the cache emptied
        // after each of them.
        changes.assertValueCount(3);
        assertEquals(4, fetches());
    }

    @Test
    public void deletingOneSearchOnlyTakesItOutOfTheCachedPage() {
        TestObserver<Unit> changes = store.getHistoryChanged().test();
        store.getPage(null, true).test();
        // Deleting one search neither refetches nor emits a change; the cached page drops s1 and
        // keeps s2.
        store.deleteSearch("s1").test().assertComplete();
        store.getPage(null, true).test().assertValue(p -> p.getResults().size() == 1 && p.getResults().get(0).getId().equals("s2"));
        assertEquals(1, fetches());
        changes.assertNoValues();
    }
}
