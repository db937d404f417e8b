/*
 * Maps every selected-country emission to the request from HistoryRequest.userRefreshRequest(), so
 * a country change reloads search history.
 */
package co.norraren.seezr.presentation.error

import co.norraren.seezr.domain.interactor.common.SelectedCountry
import io.reactivex.functions.Function

object CountryChangeMapper : Function<SelectedCountry, SearchHistoryViewModel.HistoryRequest> {
    override fun apply(it: SelectedCountry) = SearchHistoryViewModel.HistoryRequest.userRefreshRequest()
}
