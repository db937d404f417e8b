package co.norraren.seezr.domain.models.responses.onlinebuying

/**
 * A card payment; state ends as "done", "authorized" or "error".
 */
data class Transaction(
    val state: String
)
