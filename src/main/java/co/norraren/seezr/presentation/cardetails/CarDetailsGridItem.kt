/*
 * Holds one grid cell: the icon and the title as resource ids, and the value as ready-to-show
 * text.
 */
package co.norraren.seezr.presentation.cardetails

data class CarDetailsGridItem(val iconResId: Int, val titleResId: Int, val value: String) {
}
