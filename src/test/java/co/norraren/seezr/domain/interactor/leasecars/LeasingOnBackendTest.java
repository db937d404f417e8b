/*
 * Checks the app's lease-car calls end to end against the backend that AppOnBackend provides: a
 * filtered and sorted offer list, a filtered count, and the GetLeaseCarDetails interactor.
 * AppOnBackend supplies the repository and a static await that blocks on each Single, so the
 * asserts run in step order. close() releases the backend after each test.
 */
package co.norraren.seezr.domain.interactor.leasecars;

import static co.norraren.seezr.di.AppOnBackend.await;
import static co.norraren.seezr.di.AppOnBackend.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import co.norraren.seezr.di.AppOnBackend;
import co.norraren.seezr.domain.executor.UiThread;
import co.norraren.seezr.domain.models.responses.ResultsResponse;
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar;
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes;
import co.norraren.seezr.domain.models.responses.carspecs.CarModels;
import co.norraren.seezr.presentation.base.AndroidApplication;
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Lease offers, their count and an offer's details, through Repository and GetLeaseCarDetails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class LeasingOnBackendTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * AppOnBackend and repository.
     */
    private final AppOnBackend app = new AppOnBackend();

    @After
    public void close() {
        // Runs after each test, pass or fail, so what AppOnBackend holds is closed before the next
        // test's instance is built.
        app.close();
    }

    @Test
    public void offersFilterAndSortCountAndOpenWithEveryVendorsOffer() {
        // The call sorts by monthly payment, highest first, and asks for page 1 with 20 per page,
        // make id "1", model id "102" and a 12-month term. The last two arguments are null.
        List<LeaseCar> offers = await(app.repository.getLeaseCars("monthly_payment:desc", 1, 20, "1", "102", 12, null, null)).getResults();
        assertEquals(asList("ls-103", "ls-101", "ls-102"), ids(offers));
        List<Double> monthly = new ArrayList<>();
        for (LeaseCar offer : offers) monthly.add(offer.getLease_details().getMonthly_payment());
        // ls-103 pays 2250, ls-101 pays 2150 and ls-102 pays 2090. The payments fall in the same
        // order as the ids above, so the sort follows the payment of the term passed in the query.
        assertEquals(asList(2250.0, 2150.0, 2090.0), monthly);            // each offer's 12-month option

        // Only the ids matter to the filter. The other fields get empty strings and a display
        // name.
        CarMakes make = new CarMakes(null, true, "", "1", "", "Toyota", "");
        CarModels model = new CarModels(null, true, "", "102", "1", "Camry", "");
        // With the same make and model but a 24-month term, the count is 2, against the 3 offers
        // listed for 12 months.
        assertEquals(Integer.valueOf(2), await(app.repository.getLeasingCount(
                new LeaseCarsFilters(null, make, model, 24, true, false, 0, null))).getResult());

        GetLeaseCarDetails details = new GetLeaseCarDetails(app.repository, new UiThread());
        // GetLeaseCarDetails reports through a DisposableSingleObserver. Wrapping it in
        // Single.create forwards onSuccess and onError to the emitter, so await can block on the
        // result like any other call.
        ResultsResponse<? extends LeaseCar> sameCar = await(Single.<ResultsResponse<? extends LeaseCar>>create(emitter ->
                details.execute(new DisposableSingleObserver<ResultsResponse<? extends LeaseCar>>() {
                    @Override public void onSuccess(ResultsResponse<? extends LeaseCar> value) { emitter.onSuccess(value); }
                    @Override public void onError(Throwable e) { emitter.onError(e); }
                }, new GetLeaseCarDetails.Params("ls-101"))));
        // Asking for ls-101 returns all three offers of that car, ordered by id. The first offer
        // carries three lease options.
        assertEquals(asList("ls-101", "ls-102", "ls-103"), ids(sameCar.getResults()));
        assertEquals(3, sameCar.getResults().get(0).getLease_options().size());
    }
}
