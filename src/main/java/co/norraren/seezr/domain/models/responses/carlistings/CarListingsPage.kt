/*
 * Holds one page of listings. T must be a CarListing of itself, and results is var, so it can be
 * replaced after construction.
 */
package co.norraren.seezr.domain.models.responses.carlistings

data class CarListingsPage<T: CarListing<T>>(
    val page: Int,
    val pages: Int,
    val per_page: Int,
    var results: List<T>,
    val total: Int
)
