/*
 * Turns any upstream error into normal completion. Items emitted before the error still reach
 * subscribers, and onError, when non-null, receives the throwable first.
 */
package co.norraren.seezr.presentation.utils

import io.reactivex.Observable

fun <T> Observable<T>.catchErrorJustComplete(onError: ((Throwable) -> Unit)?): Observable<T> {
    val result: Observable<T> = this.onErrorResumeNext { throwable: Throwable ->
        onError?.invoke(throwable)
        Observable.empty()
    }
    return result
}
