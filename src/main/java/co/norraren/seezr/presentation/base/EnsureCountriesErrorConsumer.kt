/*
 * An error Consumer that logs the received Throwable at debug level with a fixed message and does
 * not rethrow it.
 */
package co.norraren.seezr.presentation.base

import io.reactivex.functions.Consumer

internal class EnsureCountriesErrorConsumer(private val application: AndroidApplication)
    : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        application.logger.debug("ensureDbContainsCountries() error", error)
    }
}
