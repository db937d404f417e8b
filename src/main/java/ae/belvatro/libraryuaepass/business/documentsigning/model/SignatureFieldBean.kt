/*
 * Gson model for one signature field that combines its name, its LocationBean placement and its
 * AppearanceBean.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * Every part is optional and null by default.
 */
data class SignatureFieldBean internal constructor(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("location")
    private val location: LocationBean? = null,
    @SerializedName("appearance")
    private val appearance: AppearanceBean? = null
)
