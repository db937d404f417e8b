/*
 * Gson model with a type string and a signature field.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * The fields sit in the class body, not the constructor, so they start as null and only
 * reflection, such as Gson's, can fill them.
 */
class SignatureParametersBean internal constructor() {
    @SerializedName("type")
    private val type: String? = null

    @SerializedName("signature_field")
    private val signatureField: SignatureFieldBean? = null
}
