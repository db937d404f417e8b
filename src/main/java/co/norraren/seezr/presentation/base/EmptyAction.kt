/*
 * An RxJava Action whose run does nothing, for use where a completion callback is required.
 */
package co.norraren.seezr.presentation.base

import io.reactivex.functions.Action

internal object EmptyAction : Action {
    override fun run() {
    }
}
