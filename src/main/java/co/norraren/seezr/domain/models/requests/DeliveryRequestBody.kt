package co.norraren.seezr.domain.models.requests

/**
 * deliveryType is "showroom_pickup" or "home_delivery"; no allowed values are enforced here.
 */
data class DeliveryRequestBody(
    val deliveryType: String,
    val address: String?,
    val deliveryTimeSlots: List<DeliveryTimeSlot>
)
