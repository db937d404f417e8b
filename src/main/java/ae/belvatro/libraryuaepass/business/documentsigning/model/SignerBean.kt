/*
 * Gson model for the signer, pairing a signature policy id with its SignatureParametersBean
 * parameters.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class SignerBean internal constructor(
    @SerializedName("signature_policy_id")
    private val signaturePolicyId: String? = null,
    @SerializedName("parameters")
    private val parameters: SignatureParametersBean? = null
)
