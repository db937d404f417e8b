package co.norraren.seezr.domain.interactor.common

/**
 * FilterItem
 * Holds information about each filter unit. e.g if [FilterCategory] is CarSubModel then
 * FilterItem contains Audi, BMW etc...
 */

data class FilterItem(
        val categoryId: Int,
        val itemValue: String,
        val toggled: Boolean = false
)
//Things like Audi, Toyota
