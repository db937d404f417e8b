/*
 * Supplies the Android main-thread scheduler from AndroidSchedulers, looked up again on each
 * property read.
 */
package co.norraren.seezr.domain.executor

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

 class UiThread : PostExecutionThread {

    override val scheduler: Scheduler get() = AndroidSchedulers.mainThread()
}
