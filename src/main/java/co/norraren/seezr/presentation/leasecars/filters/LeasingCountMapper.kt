package co.norraren.seezr.presentation.leasecars.filters

import co.norraren.seezr.domain.models.responses.ResultResponse
import io.reactivex.Single
import io.reactivex.functions.Function

internal class LeasingCountMapper<T : Any, R : Any>(val viewModel: FiltersChangesSubscription) : Function<LeaseCarsFilters, Single<ResultResponse>> {
    /**
     * Each filters emission becomes one count request through the repository held by the view
     * model.
     */
    override fun apply(it: LeaseCarsFilters): Single<ResultResponse> {
        return viewModel.viewModel.leasingRepository.getLeasingCount(it).r()
    }
}
