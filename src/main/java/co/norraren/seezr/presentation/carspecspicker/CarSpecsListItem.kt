/*
 * Defines the text and text color that every picker row supplies.
 */
package co.norraren.seezr.presentation.carspecspicker

interface CarSpecsListItem {

    val text: String

    val textColor: Int
}
