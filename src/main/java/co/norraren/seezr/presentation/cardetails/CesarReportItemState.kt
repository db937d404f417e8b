/*
 * Pairs two Int ids, stringId and colorId, as one value-compared item state.
 */
package co.norraren.seezr.presentation.cardetails

data class CesarReportItemState(
    val stringId: Int,
    val colorId: Int
)
