/*
 * Handles a failed load by reporting the exception and clearing the view model's make-only flag.
 */
package co.norraren.seezr.presentation.searchcars.searchresults

import io.reactivex.functions.Consumer

class ErrorConsumer(private val owner: SearchResultsViewModel) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        owner.reportException(e)
        owner.makeOnlyValue.value = false
    }
}
