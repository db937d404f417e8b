// Belongs in src/test/java/co/norraren/seezr/domain/interactor/. It waits here, outside the build, because
// GetLeaseCarForNotification needs OperatingCountryStore, which compiles once OperatingCountryDao.getActive()
// returns the Observable that its _Impl returns; with that one change it passes.
package co.norraren.seezr.domain.interactor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.norraren.seezr.domain.interactor.carlisting.GetLeaseCarForNotification;
import co.norraren.seezr.domain.interactor.common.CarListingMappingStore;
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore;
import co.norraren.seezr.domain.logging.LoggerFactoryImpl;
import co.norraren.seezr.domain.models.GsonProviderKt;
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage;
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.domain.repository.ApiService;
import co.norraren.seezr.domain.repository.IRepository;
import co.norraren.seezr.domain.repository.database.daos.CarMakesDao;
import co.norraren.seezr.domain.repository.database.daos.CarModelsDao;
import co.norraren.seezr.domain.repository.database.daos.CarSubModelsDao;
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao;

import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric lets PreferenceManager hand out real default SharedPreferences; each test builds the
 * use case for a chosen country code and watches the repository calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class GetLeaseCarForNotificationTest {

    /**
     * One week in milliseconds: 7 × 24 × 3,600,000 = 604,800,000.
     */
    private static final long WEEK_MS = 7 * 24 * 3_600_000L;
    private final Gson gson = GsonProviderKt.provideGson();
    private final Fakes.Clock clock = new Fakes.Clock();
    private final List<String> calls = new ArrayList<>();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Passed to OperatingCountryStore as its scheduler and, in the second test, installed as
     * RxJava's computation scheduler, so timed operators only move when the test advances it.
     */
    private final TestScheduler timer = new TestScheduler();
    /**
     * The sale car the use case starts from; its make and model match both lease cars, and its
     * submodel s2 matches only l2.
     */
    private final SaleCar saleCar = gson.fromJson("{\"id\":\"c1\",\"make_id\":\"mk\",\"model_id\":\"md\",\"submodel_id\":\"s2\"}", SaleCar.class);

    private GetLeaseCarForNotification useCase(String countryCode) {
        // Marks a country as already chosen and stores countryCode, so the store below reads the
        // country from preferences; the api and DAO proxies given to it throw on any call.
        prefs.edit().putBoolean(OperatingCountryStore.KEY_HAS_SELECTED_COUNTRY, true)
                .putString(OperatingCountryStore.KEY_COUNTRY_CODE, countryCode).apply();
        // Every repository method, whatever its name, logs its name and arguments and returns one
        // page with lease cars l1 (submodel s1) and l2 (submodel s2).
        IRepository repository = Fakes.fake(IRepository.class, (proxy, method, args) -> {
            calls.add(method.getName() + Arrays.asList(args));
            List<LeaseCar> cars = Arrays.asList(lease("l1", "s1"), lease("l2", "s2"));
            return Single.just(new CarListingsPage<>(1, 1, 1000, cars, 2));
        });
        OperatingCountryStore countries = new OperatingCountryStore(prefs, Fakes.fake(ApiService.class, null),
                Fakes.fake(OperatingCountryDao.class, null), clock, new LoggerFactoryImpl(), timer);
        // Each DAO method returns Flowable.never(), so no name lookup through them ever emits.
        CarListingMappingStore names = new CarListingMappingStore(
                Fakes.fake(CarMakesDao.class, (p, m, a) -> Flowable.never()),
                Fakes.fake(CarModelsDao.class, (p, m, a) -> Flowable.never()),
                Fakes.fake(CarSubModelsDao.class, (p, m, a) -> Flowable.never()));
        // The use case shares prefs and clock with the test, so edits to either are seen by it.
        return new GetLeaseCarForNotification(prefs, countries, repository, clock, names);
    }

    /**
     * Builds a lease car from JSON with make mk and model md fixed, varying only id and submodel.
     */
    private LeaseCar lease(String id, String submodelId) {
        return gson.fromJson("{\"id\":\"" + id + "\",\"make_id\":\"mk\",\"model_id\":\"md\",\"submodel_id\":\""
                + submodelId + "\",\"make\":\"Audi\",\"model\":\"A4\"}", LeaseCar.class);
    }

    /**
     * Undoes the computation scheduler override of the second test so later tests get RxJava's
     * default schedulers.
     */
    @After
    public void resetSchedulers() { RxJavaPlugins.reset(); }

    @Test
    public void inTheEmiratesTheSameSubmodelIsOfferedAtMostOnceAWeek() {
        // The last notification is stored one millisecond less than a week ago, so the use case
        // emits nothing and never queries the repository.
        prefs.edit().putLong("last_notification_seen_date", clock.now - WEEK_MS + 1).apply();
        useCase("AE").invoke(saleCar).test().assertNoValues().assertComplete();
        assertEquals(0, calls.size());

        // Now exactly a week has passed, the query runs, and l2 is picked because its submodel s2
        // equals the sale car's.
        clock.now += 1;
        useCase("AE").invoke(saleCar).test().assertValue(car -> car.getId().equals("l2"));
        // The single call passes 1000 and the make and model ids mk and md; the submodel id is not
        // among the arguments, so choosing l2 over l1 happens after the page returns.
        assertEquals(Arrays.asList("getLeaseCars[null, null, 1000, mk, md, null, null, null]"), calls);
    }

    @Test
    public void elsewhereNothingIsAskedAndTheWaitEndsAfterTwoSeconds() {
        // Timeouts on the computation scheduler now run on timer, so the wait can be advanced by
        // hand.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        // With country KW the repository is never queried and the result only waits.
        TestObserver<LeaseCar> result = useCase("KW").invoke(saleCar).test();
        // At 1,999 ms there is still no error; one more millisecond reaches 2,000 ms and the
        // result fails with TimeoutException.
        timer.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        result.assertNoErrors();
        timer.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        result.assertError(TimeoutException.class);
        assertEquals(0, calls.size());
    }
}
