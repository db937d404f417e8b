/*
 * Use case that fetches one page of sale-car listings for a saved search id, forwarding sort
 * order, page number and page size unchanged to the repository.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.SingleUseCase
import io.reactivex.Single

class GetSearch(
    private val repository: IRepository,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<CarListingsPage<SaleCar>, GetSearch.Params>(postExecutionThread) {
    override fun buildUseCaseSingle(params: Params?): Single<CarListingsPage<SaleCar>> {
        // Params is mandatory, and a null value throws IllegalArgumentException.
        require(params != null) {
            "GetSearch Params  must not be null!"
        }
        return repository.getSearch(params.search_id, params.sort, params.page, params.per_page)

    }

    /**
     * Only search_id is required, and sort, page and per_page may be null and are passed on as
     * null.
     */
    class Params(
        val search_id: String,
        val sort: String?,
        val page: Int?,
        val per_page: Int?
    )
}
