/*
 * Sets the view model's loading flag to true whenever filters arrive, whatever those filters
 * contain.
 */
package co.norraren.seezr.presentation.leasecars.filters

import io.reactivex.functions.Consumer

internal class LoadingStartConsumer(private val viewModel: LeaseCarsFiltersViewModel) :
    Consumer<LeaseCarsFilters> {
    override fun accept(it: LeaseCarsFilters) {
        viewModel.loadingSource.postValue(true)
    }
}
