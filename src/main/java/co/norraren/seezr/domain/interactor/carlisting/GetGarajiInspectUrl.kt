/*
 * Passes a listing id straight to the API service for its Garaji inspect URL.
 */
package co.norraren.seezr.domain.interactor.carlisting

import co.norraren.seezr.domain.repository.ApiService

class GetGarajiInspectUrl(
    private val apiService: ApiService
) {

    operator fun invoke(listingId: String) = apiService.getGarajiInspectUrl(listingId)
}
