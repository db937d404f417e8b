/*
 * A single shared instance, kept so by the private constructor, turns a filter item into its value
 * with the first letter capitalized.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import co.norraren.seezr.domain.interactor.common.FilterItem

internal class ItemValueTransform private constructor() : (FilterItem) -> CharSequence {
  override fun invoke(item: FilterItem): CharSequence = item.itemValue.capitalize()

  companion object {
    val instance = ItemValueTransform()
  }
}
