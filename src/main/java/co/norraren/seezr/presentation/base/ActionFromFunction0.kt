/*
 * Wraps a no-argument lambda as an RxJava Action that runs it.
 */
package co.norraren.seezr.presentation.base

import io.reactivex.functions.Action

private class ActionFromFunction0(private val block: () -> Unit) : Action {
    override fun run() = block()
}
