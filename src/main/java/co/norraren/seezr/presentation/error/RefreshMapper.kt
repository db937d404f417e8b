/*
 * Maps each Unit event to the request from HistoryRequest.userRefreshRequest(), whose page is
 * null.
 */
package co.norraren.seezr.presentation.error

import io.reactivex.functions.Function

object RefreshMapper : Function<Unit, SearchHistoryViewModel.HistoryRequest> {
    override fun apply(it: Unit) = SearchHistoryViewModel.HistoryRequest.userRefreshRequest()
}
