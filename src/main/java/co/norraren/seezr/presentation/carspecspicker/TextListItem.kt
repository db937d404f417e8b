package co.norraren.seezr.presentation.carspecspicker

/**
 * Row with only text and a color, carrying no car data.
 */
class TextListItem(
        override val text: String,
        override val textColor: Int
) : CarSpecsListItem
