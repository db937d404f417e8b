/*
 * Holds an ad's active flag, timestamps, an optional end date and a nullable status made of
 * nullable flags.
 */
package co.norraren.seezr.domain.models.responses

data class CesarRequest(val active: Boolean, val adId: String,
                        val createdAt: String, val endDate: String?,
                        val updatedAt: String, val status: Status?) {
    data class Status (val accident: Boolean?, val available: Boolean?, val negotiable: Boolean?,
                       val warranty: Boolean?)
}
