package co.norraren.seezr.listings

/**
 * selected is mutable, so changing it in place does not by itself redraw the adapter.
 */
data class SortingOptionListItem(
        val sortResourceId: Int,
        val sortValue: String,
        var selected: Boolean
)
