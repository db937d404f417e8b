package co.norraren.seezr.domain.interactor.common

/**
 * FilterCategory
 * Holds information about the filter category such as BodyTypes and its value. It also holds
 * a list of [FilterItem] that contains each filter unit.
 */

data class FilterCategory(
        val categoryId: Int,
        var items: List<FilterItem>,
        val categoryName: String,
        var categoryValue: String
)
//Things like Sedan, Coups etc ...
