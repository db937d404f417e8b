/*
 * Use case that asks the repository for the deep link of a lease listing, passing the listing id
 * as the lease id and returning it wrapped in a ResultResponse of String.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.SingleUseCase
import io.reactivex.Single

class GetDeepLinkForLeaseCar(
    private val repository: IRepository,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<ResultResponse<String>, GetDeepLinkForLeaseCar.Params>(postExecutionThread) {
    override fun buildUseCaseSingle(params: Params?): Single<ResultResponse<String>> {
        // A null Params throws IllegalArgumentException before the repository is called.
        require(params != null) {
            "GetDeepLinkForLeaseCar Params must not be null!"
        }
        return repository.getDeepLinkForLeaseCar(lease_id = params.listing_id)

    }
    class Params(val listing_id: String)

}
