/*
 * Checks apiCallRetry on a TestScheduler, so retry delays pass only when the test advances virtual
 * time. The cases are two failures followed by a success, and five failures that end on the third
 * attempt.
 */
package co.norraren.seezr.domain.ext;

import static org.junit.Assert.assertEquals;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ApiCallRetryTest {

    private final TestScheduler timer = new TestScheduler();
    private final AtomicInteger attempts = new AtomicInteger();

    /**
     * Each subscription counts one attempt; attempts up to the failure count throw an IOException
     * named after their number, and later ones return ok.
     */
    private Single<String> failingTimes(int failures) {
        return Single.fromCallable(() -> {
            if (attempts.incrementAndGet() <= failures) throw new IOException("attempt " + attempts.get());
            return "ok";
        });
    }

    @Test
    public void retriesTwiceTwoSecondsApart() {
        TestObserver<String> result = ApiCallRetryKt.apiCallRetry(failingTimes(2), timer).test();
        // At 1999 ms only the first attempt has run; at 4000 ms in total both 2-second delays have
        // passed, attempts two and three have run, and the third succeeded.
        timer.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        assertEquals(1, attempts.get());
        timer.advanceTimeBy(2001, TimeUnit.MILLISECONDS);
        result.assertValue("ok");
        assertEquals(3, attempts.get());
    }

    @Test
    public void theThirdErrorEndsTheCall() {
        TestObserver<String> result = ApiCallRetryKt.apiCallRetry(failingTimes(5), timer).test();
        timer.advanceTimeBy(1, TimeUnit.MINUTES);
        // After a minute of virtual time only three attempts have run, and the error passed on is
        // the third attempt's own IOException.
        result.assertError(e -> e instanceof IOException && "attempt 3".equals(e.getMessage()));
        assertEquals(3, attempts.get());
    }
}
