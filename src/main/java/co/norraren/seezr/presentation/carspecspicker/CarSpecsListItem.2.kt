/*
 * Common shape of a picker row: the text shown and its text color.
 */
package co.norraren.seezr.presentation.carspecspicker

interface CarSpecsListItem {
    val text: String
    val textColor: Int
}
