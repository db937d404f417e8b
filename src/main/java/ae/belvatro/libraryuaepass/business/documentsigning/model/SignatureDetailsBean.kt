/*
 * Gson model that wraps an untyped, optional list of values under the details key.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class SignatureDetailsBean internal constructor(
    @SerializedName("details")
    private val details: List<Any>? = null
)
