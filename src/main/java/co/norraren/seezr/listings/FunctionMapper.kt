/*
 * Adapts a plain Kotlin lambda into an RxJava Function by delegating each call to it.
 */
package co.norraren.seezr.listings

import io.reactivex.functions.Function

class FunctionMapper<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(t: T): R {
        return function.invoke(t)
    }
}
