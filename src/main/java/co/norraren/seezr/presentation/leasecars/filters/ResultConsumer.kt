/*
 * Formats the count from each result into the listing count text, then clears the loading flag
 * that LoadingStartConsumer set.
 */
package co.norraren.seezr.presentation.leasecars.filters

import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.ResultResponse
import io.reactivex.functions.Consumer

internal class ResultConsumer(private val viewModel: LeaseCarsFiltersViewModel) :
    Consumer<ResultResponse<Int>> {
    override fun accept(it: ResultResponse<Int>) {
        // postValue is used for both updates, so this consumer may run off the main thread.
        viewModel.listingCountSource.postValue(viewModel.stringProvider.formatString(R.string.months, it.result))
        viewModel.loadingSource.postValue(false)
    }
}
