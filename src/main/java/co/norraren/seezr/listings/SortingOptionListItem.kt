package co.norraren.seezr.listings

/**
 * isSelected is mutable, so changing it in place does not by itself redraw the adapter.
 */
data class SortingOptionListItem(
        val nameRes: Int,
        val sortValue: String,
        var isSelected: Boolean
)
