/*
 * Takes a listings count response, converts its result field to an Int and passes it to the view
 * model's updateResultCount.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import co.norraren.seezr.domain.models.responses.ResultResponse
import io.reactivex.functions.Consumer
import ae.belvatro.libraryuaepass.network.toIntValue

internal class ListingsCountConsumer(private val subscriber: ListingsCountSubscriber) : Consumer<ResultResponse> {
  override fun accept(response: ResultResponse) {
    subscriber.viewModel.updateResultCount(response.result.toIntValue())
  }
}
