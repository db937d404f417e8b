/*
 * Declares one RxJava Scheduler property for implementations to supply.
 */
package co.norraren.seezr.domain.executor

import io.reactivex.Scheduler

interface PostExecutionThread {
    val scheduler: Scheduler
}
