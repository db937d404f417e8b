/*
 * A completion Action that writes a fixed debug message through the application's logger.
 */
package co.norraren.seezr.presentation.base

import io.reactivex.functions.Action

internal class EnsureCountriesCompletedAction(private val application: AndroidApplication)
    : Action {
    override fun run() {
        application.logger.debug("ensureDbContainsCountries() completed")
    }
}
