/*
 * Gson model for a rectangle given as integer x, y, height and width.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName

/**
 * Unset values default to 0 rather than null, so Gson always writes all four numbers.
 */
data class RectangleBean internal constructor(
    @SerializedName("x")
    private val x: Int = 0,
    @SerializedName("y")
    private val y: Int = 0,
    @SerializedName("height")
    private val height: Int = 0,
    @SerializedName("width")
    private val width: Int = 0
)
