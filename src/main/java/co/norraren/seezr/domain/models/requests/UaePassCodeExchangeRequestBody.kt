/*
 * Immutable pair of a code and a redirect URI; data class equality compares both strings.
 */
package co.norraren.seezr.domain.models.requests

data class UaePassCodeExchangeRequestBody(
    val code: String,
    val redirectUri: String
)
