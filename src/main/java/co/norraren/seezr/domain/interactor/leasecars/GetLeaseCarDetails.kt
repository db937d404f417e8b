/*
 * Use case that fetches a single lease car by id from the repository, wrapped in a
 * ResultsResponse, and hands postExecutionThread to the SingleUseCase base.
 */
package co.norraren.seezr.domain.interactor.leasecars

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.models.responses.ResultsResponse
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.SingleUseCase
import io.reactivex.Single

class GetLeaseCarDetails(
        private val repository: IRepository,
        postExecutionThread: PostExecutionThread) : SingleUseCase<ResultsResponse<LeaseCar>, GetLeaseCarDetails.Params>(postExecutionThread) {
    class Params(val id: String)

    override fun buildUseCaseSingle(params: Params?): Single<ResultsResponse<LeaseCar>> {
        /**
         * Null params fail fast with IllegalArgumentException before the repository is reached.
         */
        requireNotNull(params) { "GetLeaseCarDetails Params must not be null!" }
        return repository.getLeaseCarDetails(params.id)
    }
}
