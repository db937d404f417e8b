/*
 * Adapts a one-argument lambda into an RxJava Consumer that forwards each value.
 */
package co.norraren.seezr.presentation.base

import io.reactivex.functions.Consumer

private class ConsumerFromFunction1(private val function: (t: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
