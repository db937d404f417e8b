package co.norraren.seezr.domain.models.requests

/**
 * Both ends are "HH:mm" times of the same day.
 */
data class DeliveryTimeSlot(
    val from: String,
    val to: String
)
