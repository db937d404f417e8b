/*
 * Gson model for the views section, holding an optional DocumentAgreementBean under
 * document_agreement.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class ViewsBean internal constructor(
    @SerializedName("document_agreement")
    private val documentAgreement: DocumentAgreementBean? = null
)
