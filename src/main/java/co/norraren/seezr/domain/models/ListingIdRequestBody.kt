/*
 * Single-field body; serialized with provideGson, it becomes {"listing_id": ...}.
 */
package co.norraren.seezr.domain.models

data class ListingIdRequestBody(
    val listingId: String
)
