/*
 * Error handler that drops any Throwable, so a failing stream ends with no further action.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
