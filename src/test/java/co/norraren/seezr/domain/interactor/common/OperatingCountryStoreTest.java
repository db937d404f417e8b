/*
 * Tests OperatingCountryStore with an in-memory Room database, default SharedPreferences, a
 * settable clock and an ApiService proxy that accepts only getAllCountries and counts downloads.
 * The first test picks a country through SetCountry among the stored default countries without any
 * download, then checks that a new store reads the choice back from preferences. The second checks
 * that subscribing to active countries downloads the list and saves the time, then downloads again
 * only after more than two days.
 */
package co.norraren.seezr.domain.interactor.common;

import static co.norraren.seezr.domain.repository.database.AppDatabaseTest.awaitLast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;

import co.norraren.seezr.domain.TimeProvider;
import co.norraren.seezr.domain.interactor.main.SetCountry;
import co.norraren.seezr.domain.logging.LoggerFactoryImpl;
import co.norraren.seezr.domain.models.DefaultOperatingCountriesKt;
import co.norraren.seezr.domain.models.responses.OperatingCountry;
import co.norraren.seezr.domain.repository.ApiService;
import co.norraren.seezr.domain.repository.database.AppDatabase;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class OperatingCountryStoreTest {

    /**
     * 2 × 24 × 3600 × 1000 = 172,800,000 ms.
     */
    private static final long TWO_DAYS_MS = 2 * 24 * 3600 * 1000L;

    /**
     * allowMainThreadQueries lets DAO inserts and queries run on the test thread.
     */
    private final AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
            AppDatabase.class).allowMainThreadQueries().build();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final OperatingCountry denmark = new OperatingCountry(true, 10, asList("Aarhus"), "DK", "c", "DKK", "flag", "dk", "Denmark", "u");
    private int downloads = 0;
    /**
     * Test-controlled time read by clock below; the second test adds to it to cross the two-day
     * limit.
     */
    private long now = 10 * TWO_DAYS_MS;

    private final TimeProvider clock = new TimeProvider() {
        @Override public int currentYear() { return 2026; }
        @Override public long nowUtcMs() { return now; }
    };

    /**
     * Asserts that only getAllCountries is called; each call counts one download and returns a
     * list holding only denmark.
     */
    private final ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
            new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                assertEquals("getAllCountries", method.getName());
                downloads++;
                return Single.just(asList(denmark));
            });

    private OperatingCountryStore newStore() {
        // trampoline runs the store's scheduled work on the calling thread, so results are ready
        // before the assertions.
        return new OperatingCountryStore(prefs, api, db.operatingCountryDao(), clock, new LoggerFactoryImpl(), Schedulers.trampoline());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void aCountryCodeIsMatchedAmongTheDefaultsAndTheChoiceIsKept() {
        db.operatingCountryDao().insert(DefaultOperatingCountriesKt.getDEFAULT_OPERATING_COUNTRIES()).blockingAwait();
        // Saving the download time as now keeps the store from fetching during this test, as
        // downloads staying 0 confirms.
        prefs.edit().putLong(OperatingCountryStore.KEY_LAST_DOWNLOADED_COUNTRIES_MS, now).apply();
        OperatingCountryStore store = newStore();
        assertFalse(store.getHasSelectedCountry());
        SetCountry setCountry = new SetCountry(store);

        // Lower-case ae still matches among the defaults, and takeSelectedCountry then returns it
        // with currency, name, code and flag.
        assertEquals("United Arab Emirates", setCountry.invoke("ae").blockingGet().getNewCountry().getName());
        assertEquals(new SelectedCountry("AED", "United Arab Emirates", "AE", "http://images.example/public/flags/ae.png"),
                store.takeSelectedCountry());
        // Choosing the current country again gives no new country, and DK, never downloaded here,
        // gives none either.
        assertNull(setCountry.invoke("AE").blockingGet().getNewCountry());
        assertNull(setCountry.invoke("DK").blockingGet().getNewCountry());
        assertEquals(0, downloads);

        // A second store over the same preferences starts with the country already selected.
        OperatingCountryStore restarted = newStore();
        assertTrue(restarted.getHasSelectedCountry());
        assertEquals("AE", restarted.getSelectedCountry().blockingFirst().getCountryCode());
    }

    @Test
    public void subscribingDownloadsTheCountriesAtMostEveryTwoDays() throws InterruptedException {
        db.operatingCountryDao().insert(DefaultOperatingCountriesKt.getDEFAULT_OPERATING_COUNTRIES()).blockingAwait();
        OperatingCountryStore store = newStore();
        TestObserver<List<OperatingCountry>> countries = store.getActiveCountries().test();
        // The last list seen is the downloaded one, and the download time is saved as now.
        awaitLast(countries, asList(denmark));
        assertEquals(1, downloads);
        assertEquals(now, prefs.getLong(OperatingCountryStore.KEY_LAST_DOWNLOADED_COUNTRIES_MS, 0));

        // Exactly two days later the saved list is still fresh and nothing is downloaded; one more
        // millisecond and the next subscription downloads again.
        now += TWO_DAYS_MS;
        store.getActiveCountries().test().awaitCount(1);
        assertEquals(1, downloads);
        now += 1;
        store.getActiveCountries().test().awaitCount(1);
        assertEquals(2, downloads);
        // Disposes the first subscription, left open while the later ones ran.
        countries.dispose();
    }
}
