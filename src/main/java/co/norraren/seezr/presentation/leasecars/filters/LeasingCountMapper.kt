/*
 * Maps a set of filters to the leasing count request of the view model's repository, converted to
 * an Observable of the result response.
 */
package co.norraren.seezr.presentation.leasecars.filters

import co.norraren.seezr.domain.models.responses.ResultResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class LeasingCountMapper(val viewModel: LeaseCarsFiltersViewModel) : Function<LeaseCarsFilters, Observable<ResultResponse<Int>>> {
    override fun apply(it: LeaseCarsFilters): Observable<ResultResponse<Int>> {
        return viewModel.leasingRepository.getLeasingCount(it).toObservable()
    }
}
