package co.norraren.seezr.domain.interactor.carlisting;

import static co.norraren.seezr.di.AppOnBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.norraren.seezr.di.AppOnBackend;
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation;
import co.norraren.seezr.presentation.base.AndroidApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class GetLoanCalculationOnBackendTest {

    private final AppOnBackend app = new AppOnBackend();
    private final GetLoanCalculation loan = new GetLoanCalculation(app.repository);

    @After
    public void close() {
        app.close();
    }

    private LoanCalculation calculate(Boolean salaried, long salary) {
        // 60,000 over 48 months for a used car (ae-1006, 92,000 AED), bank customer, 1 to 2 years of service (band 2).
        return await(loan.invoke(new GetLoanCalculation.Params("ae-1006", false, 60_000, salaried, null, 2, true, salary, 48)));
    }

    @Test
    public void flatRateInstalmentAndEligibilityFollowTheApplicant() {
        LoanCalculation salaried = calculate(true, 20_000);
        assertTrue(salaried.isApplicable());
        assertEquals(2.74, salaried.getFlatRate(), 1e-9);                 // used 2.99 less 0.25 for a bank customer
        assertEquals(1387.0, salaried.getEstimatedMonthlyCost(), 1e-9);   // 60,000 x (1 + 2.74 % x 4 years) / 48
        assertEquals(6576.0, salaried.getTotalInterestCost(), 1e-9);
        assertEquals("AED", salaried.getCurrency());

        // An unanswered "salaried?" is sent as not salaried, which costs 0.75 more.
        assertEquals(3.49, calculate(null, 20_000).getFlatRate(), 1e-9);
        assertFalse(calculate(true, 3_000).isApplicable());               // below the 5,000 minimum salary
    }
}
