/*
 * Holds a token string paired with its scope string.
 */
package co.norraren.seezr.domain.models.responses.onlinebuying

data class ExchangeCodeResponse(
    val token: String,
    val scope: String
)
