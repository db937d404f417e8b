/*
 * Wraps a Kotlin lambda as an RxJava Function that returns whatever the lambda returns for each
 * input.
 */
package co.norraren.seezr.presentation.main

import io.reactivex.functions.Function

class FunctionConsumerAdapter(private val function: (Any?) -> Any?) :
    Function<Any?, Any?> {

    override fun apply(p1: Any?): Any? {
        return function.invoke(p1)
    }

}
