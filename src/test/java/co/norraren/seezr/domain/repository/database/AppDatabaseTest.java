/*
 * Exercises AppDatabase's DAOs on an in-memory Room database: car makes, models and submodels,
 * body types, contacted and notified listings, and operating countries. Writes finish with
 * blockingAwait before anything is read. Streaming queries are checked with awaitLast, which polls
 * until the latest emitted value equals the expected one. Each test instance builds its own
 * database, and close() releases it after the test.
 */
package co.norraren.seezr.domain.repository.database;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import co.norraren.seezr.domain.models.responses.OperatingCountry;
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes;
import co.norraren.seezr.domain.models.responses.carspecs.CarModels;
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels;
import co.norraren.seezr.domain.repository.database.daos.CarMakesDao;
import co.norraren.seezr.domain.repository.database.daos.ListingsContactedDao;
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao;
import co.norraren.seezr.domain.repository.database.entities.BodyType;
import co.norraren.seezr.domain.repository.database.entities.CarsNotified;
import co.norraren.seezr.domain.repository.database.entities.ListingsContacted;

import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Round trips through the Room-generated AppDatabase_Impl and its DAOs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class AppDatabaseTest {

    /**
     * The database lives in memory, so nothing persists between tests. allowMainThreadQueries lets
     * the blocking DAO calls run on the test thread.
     */
    private final AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
            AppDatabase.class).allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
    }

    @Test
    public void carSpecsGoInAndComeBackFiltered() throws InterruptedException {
        // The builder returns the class Room generated for AppDatabase.
        assertTrue(db instanceof AppDatabase_Impl);
        CarMakesDao makes = db.carMakesDao();
        // The makes are inserted out of name order, with one inactive, to show what each query
        // filters and how it sorts.
        makes.insert(asList(make("m2", true, "Volvo"), make("m1", false, "Audi"), make("m3", true, "BMW"))).blockingAwait();
        // getAllCarMakes2 returns only the active makes, sorted by name: BMW before Volvo, with
        // Audi left out.
        assertEquals(asList("BMW", "Volvo"), names(makes.getAllCarMakes2().blockingFirst()));
        // findById is a Single. The entity it finds is then passed to delete.
        makes.delete(makes.findById("m3").blockingGet());
        // getGetAllCarMakes keeps the inactive Audi and lists Volvo before it, so it is not sorted
        // by ascending name.
        assertEquals(asList("Volvo", "Audi"), names(makes.getGetAllCarMakes().blockingFirst()));
        // For a missing id, findById's Single fails with EmptyResultSetException instead of
        // emitting.
        makes.findById("m3").test().assertError(EmptyResultSetException.class);

        db.carModelsDao().insert(asList(new CarModels(null, true, "c", "x1", "m3", "X1", "u"),
                new CarModels(null, true, "c", "x0", "m3", "", "u"),
                new CarModels(null, false, "c", "x5", "m3", "X5", "u"),
                new CarModels(null, true, "c", "a4", "m1", "A4", "u"))).blockingAwait();
        // getAllByMakeId returns all three m3 models, including the inactive X5 and the one with
        // an empty name.
        assertEquals(3, db.carModelsDao().getAllByMakeId("m3").blockingFirst().size());
        // getAllByMakeId2 keeps only X1: it drops both the inactive model and the model with an
        // empty name.
        List<CarModels> named = db.carModelsDao().getAllByMakeId2("m3").blockingFirst();
        assertEquals(1, named.size());
        assertEquals("X1", named.get(0).getName());

        // The engine and model id lists are stored and read back intact by the next asserts.
        db.carSubModelsDao().insert(asList(
                new CarSubmodels(null, true, "c", asList("e1", "e2"), "s1", "x1", "Sport", "u", asList("x1", "x2")),
                new CarSubmodels(null, false, "c", asList(), "s2", "x1", "Old", "u", asList()))).blockingAwait();
        CarSubmodels sport = db.carSubModelsDao().findById("s1").blockingGet();
        assertEquals(asList("e1", "e2"), sport.getEngine_ids());
        assertEquals(asList("x1", "x2"), sport.getModel_ids());
        // getGetAllCarSubModels lists only the active submodel.
        assertEquals(asList(sport), db.carSubModelsDao().getGetAllCarSubModels().blockingFirst());

        // Subscribing before any insert lets every later change reach this subscriber. Its first
        // list is empty.
        TestSubscriber<List<BodyType>> bodyTypes = db.bodyTypeDao().getAll().test();
        awaitLast(bodyTypes, emptyList());
        // The repeated SUV yields a single row, and the insert does not fail on it.
        db.bodyTypeDao().insert(asList(new BodyType("SUV"), new BodyType("SUV"), new BodyType("Sedan"))).blockingAwait();
        awaitLast(bodyTypes, asList(new BodyType("SUV"), new BodyType("Sedan")));
        // deleteAll empties the table, and the stream emits an empty list again.
        db.bodyTypeDao().deleteAll().blockingAwait();
        awaitLast(bodyTypes, emptyList());
    }

    @Test
    public void contactedAndNotifiedCarsAreCounted() throws InterruptedException {
        ListingsContactedDao contacted = db.listingsContactedDAO();
        // The count is a Flowable that emits again whenever the table changes.
        TestSubscriber<Integer> count = contacted.countListingsContacted("42").test();
        awaitLast(count, 0);
        contacted.insert(new ListingsContacted(null, "42")).blockingAwait();
        awaitLast(count, 1);
        // A second contact for listing 42 adds no row. Three inserts leave two rows, one for 42
        // and one for 7, and the count for 42 stays 1.
        contacted.insert(new ListingsContacted(null, "42")).blockingAwait();
        contacted.insert(new ListingsContacted(null, "7")).blockingAwait();
        assertEquals(2, contacted.getGetAllListingsContacted().blockingFirst().size());
        // The latest emitted value is read directly, after the inserts above.
        assertEquals(1, (int) count.values().get(count.valueCount() - 1));

        // Unlike contacted listings, identical notified rows are both kept: the count is 2 for s1
        // and 0 for s2.
        db.carsNotifiedDao().insert(new CarsNotified(null, "m1", "x1", "s1"));
        db.carsNotifiedDao().insert(new CarsNotified(null, "m1", "x1", "s1"));
        assertEquals(2, (int) db.carsNotifiedDao().getCarsNotifiedCount("m1", "x1", "s1").blockingGet());
        assertEquals(0, (int) db.carsNotifiedDao().getCarsNotifiedCount("m1", "x1", "s2").blockingGet());
    }

    @Test
    public void activeCountriesStreamSortedByName() throws InterruptedException {
        OperatingCountryDao countries = db.operatingCountryDao();
        // getActive emits a new list on each change to the table, which the TestObserver records.
        TestObserver<List<OperatingCountry>> active = countries.getActive().test();
        awaitLast(active, emptyList());
        OperatingCountry kuwait = country("kw", true, "Kuwait");
        OperatingCountry emirates = country("ae", true, "United Arab Emirates");
        countries.insert(asList(emirates, country("sa", false, "Saudi Arabia"), kuwait)).blockingAwait();
        // The inactive Saudi Arabia is left out. The two active countries come sorted by name,
        // Kuwait before United Arab Emirates.
        awaitLast(active, asList(kuwait, emirates));
        countries.deleteAll().blockingAwait();
        awaitLast(active, emptyList());
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, until the latest value equals expected.
     * It then asserts no error and compares the latest value, so a timeout fails on that
     * comparison. With no value at all, the final get(-1) throws IndexOutOfBoundsException.
     */
    public static <T> void awaitLast(BaseTestConsumer<T, ?> flow, T expected) throws InterruptedException {
        for (int i = 0; i < 500 && !(flow.valueCount() > 0 && expected.equals(flow.values().get(flow.valueCount() - 1))); i++) {
            Thread.sleep(10);
        }
        flow.assertNoErrors();
        assertEquals(expected, flow.values().get(flow.valueCount() - 1));
    }

    private static CarMakes make(String id, boolean active, String name) {
        // The id, active flag and name are the parts under test. The other fields get fixed
        // strings.
        return new CarMakes(null, active, "c", id, "logo", name, "u");
    }

    private static OperatingCountry country(String id, boolean active, String name) {
        // The id fills the fourth argument upper-cased and a later argument as given.
        return new OperatingCountry(active, 1, asList("City"), id.toUpperCase(), "c", "CUR", "flag", id, name, "u");
    }

    /**
     * Keeps the list's order, so the asserts check how each query sorts.
     */
    private static List<String> names(List<CarMakes> makes) {
        List<String> names = new java.util.ArrayList<>();
        for (CarMakes make : makes) names.add(make.getName());
        return names;
    }
}
