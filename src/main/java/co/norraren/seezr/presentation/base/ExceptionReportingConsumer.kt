/*
 * An error Consumer that hands every received Throwable to the application logger's
 * reportException.
 */
package co.norraren.seezr.presentation.base

import io.reactivex.functions.Consumer

internal class ExceptionReportingConsumer(private val application: AndroidApplication)
    : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        application.logger.reportException(error)
    }
}
