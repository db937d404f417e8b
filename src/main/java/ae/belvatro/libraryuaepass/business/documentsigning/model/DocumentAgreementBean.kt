/*
 * Gson model for the document agreement view, holding one optional skip_server_id string.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * The constructor is internal, so only this module can set the value.
 */
data class DocumentAgreementBean internal constructor(
    @SerializedName("skip_server_id")
    private val skipServerId: String? = null
)
