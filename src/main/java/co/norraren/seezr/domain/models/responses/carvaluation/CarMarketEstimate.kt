package co.norraren.seezr.domain.models.responses.carvaluation

/**
 * The estimated price is a whole number, since the screen parses result.toString() back to an
 * Int.
 */
data class CarMarketEstimate(
    val result: Int,
    val currency: String
)
