/*
 * Checks IRepository's listing search, listing count and car valuation calls, made through the
 * app's client against AppOnBackend's backend. Each test has its own AppOnBackend, closed after
 * the test, and await blocks on each Single. params fills only the make id, the price bounds, the
 * minimum year and the body types of CarsListingParameters, and leaves every other argument null.
 */
package co.norraren.seezr.domain.repository;

import static co.norraren.seezr.di.AppOnBackend.await;
import static co.norraren.seezr.di.AppOnBackend.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.norraren.seezr.di.AppOnBackend;
import co.norraren.seezr.domain.models.requests.CarsListingParameters;
import co.norraren.seezr.domain.models.responses.carvaluation.CarDepreciation;
import co.norraren.seezr.domain.models.responses.carvaluation.CarMarketEstimate;
import co.norraren.seezr.presentation.base.AndroidApplication;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Repository's search and valuation calls, through the app's client, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class RepositoryOnBackendTest {

    private final AppOnBackend app = new AppOnBackend();
    private final IRepository repository = app.repository;

    @After
    public void close() {
        app.close();
    }

    /**
     * By position, the make id is first, the price bounds fourth and fifth, the minimum year
     * eighth and the body types tenth.
     */
    private static CarsListingParameters params(String makeId, Integer priceMin, Integer priceMax, Integer yearMin, List<String> bodyTypes) {
        return new CarsListingParameters(makeId, null, null, priceMin, priceMax, null, null, yearMin, null, bodyTypes,
                null, null, null, null, null, null, null);
    }

    @Test
    public void searchFiltersSortsAndCountsAndLeavesDefaultBoundsOut() {
        // Make "1", SUVs only, model year 2020 or later.
        CarsListingParameters suvsSince2020 = params("1", null, null, 2020, asList("SUV"));
        // Three cars match, and price:asc and price:desc return them in exactly reversed order.
        assertEquals(asList("ae-1003", "ae-1002", "ae-1001"), ids(await(repository.getListings(1, 50, "price:asc", suvsSince2020)).getResults()));
        assertEquals(asList("ae-1001", "ae-1002", "ae-1003"), ids(await(repository.getListings(1, 50, "price:desc", suvsSince2020)).getResults()));
        // The count takes the same filters as separate arguments, with the body type as the plain
        // string "SUV". It returns "3" as text, matching the three cars listed.
        assertEquals("3", await(repository.getListingsCount("1", null, null, null, null, null, null, 2020, null, "SUV",
                null, null, null, null, null)).getResult());

        // A price range at the filter's own bounds (0 to 1,000,000) is no filter, so the unpriced car stays.
        assertEquals(asList("ae-1023", "ae-1024"), ids(await(repository.getListings(1, 50, "price:asc", params("8", 0, 1_000_000, null, null))).getResults()));
    }

    @Test
    public void valuationFollowsMileageAndDepreciatesFromTheEstimate() {
        // Same make, model and year 2021. Only the mileage differs, 20,000 against 120,000.
        CarMarketEstimate lowMileage = await(repository.getMarketEstimate("1", "101", null, 2021, 20_000));
        CarMarketEstimate highMileage = await(repository.getMarketEstimate("1", "101", null, 2021, 120_000));
        assertEquals("AED", lowMileage.getCurrency());
        assertTrue(lowMileage.getResult() > highMileage.getResult());

        CarDepreciation depreciation = await(repository.getDepreciationValue("1", "101", null, 2021, null, 20_000, null, null));
        List<Integer> values = depreciation.getDepreciation();
        // The first depreciation value equals the low-mileage estimate for the same car and
        // mileage.
        assertEquals(Integer.valueOf(lowMileage.getResult()), values.get(0));
        // From index 1 on, each value is lower than the one before, and each year is one more than
        // the year before it.
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.get(i) < values.get(i - 1));
            assertEquals(depreciation.getYear().get(i - 1) + 1, (int) depreciation.getYear().get(i));
        }
    }
}
