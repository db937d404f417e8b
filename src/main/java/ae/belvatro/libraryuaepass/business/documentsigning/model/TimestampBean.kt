/*
 * Gson model that names the timestamp provider through an optional provider_id string.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class TimestampBean internal constructor(
    @SerializedName("provider_id")
    private val providerId: String? = null
)
