/*
 * Top-level Gson request body for document signing. It nests the signer, views and timestamp
 * models, and each property maps to its snake_case JSON key.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the nested beans, its constructor is public, its properties are mutable, and none of them
 * is nullable or defaulted.
 */
data class DocumentSigningRequestParams(
    @SerializedName("process_type")
    var processType: String,
    @SerializedName("signer")
    var signer: SignerBean,
    @SerializedName("finish_callback_url")
    var finishCallbackUrl: String,
    @SerializedName("views")
    var views: ViewsBean,
    @SerializedName("timestamp")
    var timestamp: TimestampBean,
    @SerializedName("labels")
    var labels: List<List<String>>,
    @SerializedName("ui_locales")
    var uiLocales: List<String>
)
