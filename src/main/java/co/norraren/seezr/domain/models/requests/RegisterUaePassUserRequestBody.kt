/*
 * Immutable single-field value carrying one token string; data class equality compares only that
 * token.
 */
package co.norraren.seezr.domain.models.requests

data class RegisterUaePassUserRequestBody(
    val token: String
)
