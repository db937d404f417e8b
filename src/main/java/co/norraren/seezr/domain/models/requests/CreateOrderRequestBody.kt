package co.norraren.seezr.domain.models.requests

/**
 * The contact details are optional, so email and mobileNumber may be null.
 */
data class CreateOrderRequestBody(
    val listingId: String,
    val email: String?,
    val mobileNumber: String?
)
