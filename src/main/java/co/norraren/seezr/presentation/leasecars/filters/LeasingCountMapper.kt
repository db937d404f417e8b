package co.norraren.seezr.presentation.leasecars.filters

import co.norraren.seezr.domain.models.responses.ResultResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class LeasingCountMapper<T : Any, R : Any>(val viewModel: FiltersChangesSubscription) : Function<LeaseCarsFilters, Observable<ResultResponse>> {
    /**
     * Each filters emission becomes one count request through the repository held by the view
     * model.
     */
    override fun apply(it: LeaseCarsFilters): Observable<ResultResponse> {
        return viewModel.viewModel.leasingRepository.getLeasingCount(it).toObservable()
    }
}
