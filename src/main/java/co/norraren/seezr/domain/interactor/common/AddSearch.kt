package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import io.reactivex.Single

/**
 * Saves a search through the history store, so the saved-searches list refreshes. The saved
 * search comes back as a SaleCar whose id is the search id.
 */
class AddSearch(private val searchHistoryStore: SearchHistoryStore) {
    operator fun invoke(params: CarsListingParameters): Single<SaleCar> =
            searchHistoryStore.addSearch(params).map { it.result }
}
