/*
 * List item holding one car listing together with per-row loading flags. Its stable identity is a
 * copy carrying listing.clone(), and its content signature is id, which defaults to the listing's
 * own id and may be null.
 */
package co.norraren.seezr.listings

import co.norraren.seezr.domain.models.responses.carlistings.CarListing

data class ListingCarListingListItem<T : CarListing<T>>(
    val listing: T,
    val canShowEstimatedPrice: Boolean,
    var isLoadingContactSeller: Boolean = false,
    var isLoadingFavorite: Boolean = false,
    val id: String? = listing.id
) : ListItem() {

    override fun getStableIdentity(): ListItem {
        return copy(listing = listing.clone())
    }

    override fun getContentSignature() = id
}
