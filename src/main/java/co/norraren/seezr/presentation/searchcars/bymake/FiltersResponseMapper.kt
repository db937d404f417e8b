/*
 * Maps a filters response to filter categories by delegating to the view model's buildCategories,
 * as an RxJava Function that fits a map step.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import co.norraren.seezr.domain.interactor.common.FilterCategory
import co.norraren.seezr.domain.models.responses.filters.FiltersResponse
import io.reactivex.functions.Function

internal class FiltersResponseMapper(private val subscriber: FiltersSubscriber) : Function<FiltersResponse, List<FilterCategory>> {
  override fun apply(response: FiltersResponse): List<FilterCategory> {
    return subscriber.viewModel.buildCategories(response)
  }
}
