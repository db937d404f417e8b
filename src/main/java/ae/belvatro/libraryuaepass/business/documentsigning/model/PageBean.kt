/*
 * Gson model for a page reference, where the page number is a string, not an integer.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

data class PageBean internal constructor(
    @SerializedName("number")
    private val number: String? = null
)
