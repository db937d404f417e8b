/*
 * Wraps a single value under result; out T makes it covariant.
 */
package co.norraren.seezr.domain.models.responses

data class ResultResponse<out T>(val result:T)
