/*
 * One grid cell's state: its body type label, whether it is selected, and both icon resources.
 */
package co.norraren.seezr.presentation.searchcars.bodytype

data class BodyTypeListItem(
        val value: String,
        val isSelected: Boolean,
        val selectedIconId: Int,
        val unselectedIconId: Int
)
