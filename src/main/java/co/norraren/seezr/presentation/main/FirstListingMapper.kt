/*
 * Picks the first car from a page of search results. When the page is empty, it fails with a deep
 * link parse error that names the search id.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.interactor.main.ParseDeepLinkException
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import io.reactivex.Single
import io.reactivex.functions.Function

class FirstListingMapper(private val searchId: String): Function<CarListingsPage<SaleCar>, Single<SaleCar>> {

    override fun apply(p1: CarListingsPage<SaleCar>): Single<SaleCar> {
        // This check runs first because reading index 0 of an empty list would throw; an empty
        // page becomes an error single instead.
        if (p1.results.isEmpty()) {
            return Single.error(ParseDeepLinkException("Search with id $searchId returned 0 results"))
        }
        return Single.just(p1.results[0])
    }

}
