/*
 * Gson model for a signature's appearance, written under the signature_details key.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * Its one field is optional and defaults to null.
 */
data class AppearanceBean internal constructor(
    @SerializedName("signature_details")
    private val signatureDetails: SignatureDetailsBean? = null
)
