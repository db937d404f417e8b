/*
 * Runs the SearchHistoryStore and FavoritesStore that AppOnBackend provides against its backend,
 * through app.repository rather than proxies. One test saves a search with filters, reads it back
 * with the backend's estimated count and body types, then clears the history. The other sets and
 * clears a favorite and checks the id set, the favorites page and the car's favorite flag.
 */
package co.norraren.seezr.domain.interactor.common;

import static co.norraren.seezr.di.AppOnBackend.await;
import static co.norraren.seezr.di.AppOnBackend.ids;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.emptySet;
import static java.util.Collections.singleton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.norraren.seezr.di.AppOnBackend;
import co.norraren.seezr.domain.models.requests.CarsListingParameters;
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.presentation.base.AndroidApplication;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The signed-in user's saved searches and favourites, kept by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class StoresOnBackendTest {

    /**
     * Provides the stores and repository used below; close releases it after each test.
     */
    private final AppOnBackend app = new AppOnBackend();

    @After
    public void close() {
        app.close();
    }

    /**
     * Turns the Completable into a Single so the same await helper used on the other results can
     * block until it finishes.
     */
    private static void run(Completable completable) {
        await(completable.toSingleDefault(true));
    }

    @Test
    public void aSavedSearchIsStoredWithItsFiltersAndDeletingEmptiesTheHistory() {
        SearchHistoryStore history = app.searchHistoryStore;
        TestObserver<Unit> changed = history.getHistoryChanged().test();
        // Sets the year 2020 and body type SUV with the other filters left empty.
        CarsListingParameters suvsSince2020 = new CarsListingParameters("1", null, null, null, null, null, null, 2020, null,
                asList("SUV"), null, null, null, null, null, null, null);

        SaleCar saved = await(new AddSearch(history).invoke(suvsSince2020));
        // Saving emits one change on getHistoryChanged.
        changed.assertValueCount(1);
        CarListingsPage<SaleCar> page = await(history.getPage(null, true));
        assertEquals(asList(saved.getId()), ids(page.getResults()));
        assertEquals(Integer.valueOf(3), page.getResults().get(0).getEstimated_count()); // Toyota SUVs from 2020 on
        assertEquals(asList("SUV"), page.getResults().get(0).getBody_types());

        // Clearing the history leaves the first page empty.
        run(history.deleteSearches());
        assertEquals(emptyList(), await(history.getPage(null, true)).getResults());
    }

    @Test
    public void theHeartIsKeptForTheUserAndShownOnTheCar() {
        FavoritesStore favorites = app.favoritesStore;
        // A new user starts with no favorites.
        assertEquals(emptySet(), await(favorites.getFavoriteCarsIds().firstOrError()));

        // Setting the heart puts the id in the set, in the favorites page and in the car's
        // isFavorite flag as the repository returns it.
        run(favorites.updateFavoriteCar("ae-1005", true));
        assertEquals(singleton("ae-1005"), await(favorites.getFavoriteCarsIds().firstOrError()));
        assertEquals(asList("ae-1005"), ids(await(favorites.getFavorites(null, 1, 50)).getResults()));
        assertTrue(await(app.repository.getSaleCar("ae-1005")).getResult().isFavorite());

        // Removing it empties the favorites page again, so no stale page is served, and clears the
        // car's flag.
        run(favorites.updateFavoriteCar("ae-1005", false));
        assertEquals(emptyList(), await(favorites.getFavorites(null, 1, 50)).getResults());
        assertFalse(await(app.repository.getSaleCar("ae-1005")).getResult().isFavorite());
    }
}
