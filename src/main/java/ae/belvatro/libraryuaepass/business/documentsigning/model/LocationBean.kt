/*
 * Gson model that places a signature by page and by rectangle on that page.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * Both parts are optional and default to null.
 */
data class LocationBean internal constructor(
    @SerializedName("page")
    private val page: PageBean? = null,
    @SerializedName("rectangle")
    private val rectangle: RectangleBean? = null
)
