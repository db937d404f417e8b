/*
 * Gives Single and Completable a retry with a delay: each upstream error is zipped with an attempt
 * number, and attempts one and two wait on a two-second timer before resubscribing.
 */
package co.norraren.seezr.domain.ext

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

// Tries the api call at most 3 times, waiting 2 seconds between attempts
private fun Flowable<Throwable>.apiCallRetry(timerScheduler: Scheduler): Flowable<Long> = zipWith(
    Flowable.just(1, 2, 3),
    BiFunction { error: Throwable, attempt: Int ->
        if (attempt == 3) {
            // The third error ends retrying, failing the stream with that same error.
            throw error
        } else {
            attempt
        }
    }
)
    .flatMap {
        // Each timer emission tells retryWhen to resubscribe, and the given scheduler drives the
        // delay.
        Flowable.timer(2, TimeUnit.SECONDS, timerScheduler)
    }

fun <T> Single<T>.apiCallRetry(
    timerScheduler: Scheduler
): Single<T> = retryWhen { it.apiCallRetry(timerScheduler) }

fun Completable.apiCallRetry(
    timerScheduler: Scheduler
): Completable = retryWhen { it.apiCallRetry(timerScheduler) }
