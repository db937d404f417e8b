/*
 * Receives the built filter categories. When a search is being edited they go through
 * applyCategorySelections, and otherwise the list is set straight on the view model's categories
 * source.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import co.norraren.seezr.domain.interactor.common.FilterCategory
import io.reactivex.functions.Consumer

internal class FiltersListConsumer(private val subscriber: FiltersSubscriber) : Consumer<List<FilterCategory>> {
  override fun accept(list: List<FilterCategory>) {
    val viewModel = subscriber.viewModel
    if (viewModel.getIsEditingSearch()) {
      viewModel.applyCategorySelections(list)
    } else {
      val categoriesSource = viewModel.getCategoriesSource()
      categoriesSource.value = list
    }
  }
}
