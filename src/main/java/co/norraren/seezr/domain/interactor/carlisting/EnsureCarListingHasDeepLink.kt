/*
 * Makes sure a car listing carries a deep link. A listing that already has one is passed through
 * unchanged. Otherwise a link is fetched from the repository endpoint for its concrete type, and
 * the listing is copied with that link.
 */
package co.norraren.seezr.domain.interactor.carlisting

import co.norraren.seezr.domain.ext.apiCallRetry
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class EnsureCarListingHasDeepLink(private val repository: IRepository) {

    private fun <T : CarListing<T>> getDeepLinkForListing(listing: T): Single<ResultResponse<String>> {
        // Only SaleCar and LeaseCar are handled. Any other CarListing subtype gives an erroring
        // Single instead of a thrown exception.
        return when (listing) {
            is SaleCar -> repository.getDeepLinkForSaleCar(listing.id)
            is LeaseCar -> repository.getDeepLinkForLeaseCar(listing.id)
            else -> Single.error(
                IllegalArgumentException("Unknown ${CarListing::class.java.name} implementation ${listing.javaClass.name}")
            )
        }
    }

    operator fun <T : CarListing<T>> invoke(listing: T): Single<T> =
        if (listing.deepLink == null) {
            // The fetch is retried by apiCallRetry on the computation scheduler, and
            // copyWithDeepLink receives the response's result.
            getDeepLinkForListing(listing)
                .apiCallRetry(Schedulers.computation())
                .map { listing.copyWithDeepLink(it.result) }
        } else {
            Single.just(listing)
        }
}
