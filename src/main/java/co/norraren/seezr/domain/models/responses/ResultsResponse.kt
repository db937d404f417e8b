/*
 * Wraps a list of values under results; covariant in T.
 */
package co.norraren.seezr.domain.models.responses

data class ResultsResponse<out T>(val results:List<T>)
