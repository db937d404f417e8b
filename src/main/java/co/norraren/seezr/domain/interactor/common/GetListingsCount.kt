/*
 * Use case that asks the repository how many listings match a set of search filters, and returns
 * the count wrapped in a ResultResponse of String. Callers build a Params with only the filters
 * they need, and every field left unset stays null and is forwarded as null to the repository
 * call.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.SingleUseCase
import io.reactivex.Single

class GetListingsCount(private val repository: IRepository,
                       postExecutionThread: PostExecutionThread
) : SingleUseCase<ResultResponse<String>, GetListingsCount.Params>(postExecutionThread) {

    override fun buildUseCaseSingle(params: Params?): Single<ResultResponse<String>> {
        // Params itself is required, and calling without it throws IllegalArgumentException, even
        // though every filter inside it may be null.
        require(params != null) {
            "GetListingsCount Params must not be null!"
        }

        return repository.getListingsCount(
            make_id = params.make_id,
            model_id = params.model_id,
            submodel_id = params.submodel_id,
            price_min = params.price_min,
            price_max = params.price_max,
            mileage_min = params.mileage_min,
            mileage_max = params.mileage_max,
            year_min = params.year_min,
            year_max = params.year_max,
            body_types = params.body_types,
            colors = params.colors,
            condition = params.condition,
            fuel_types = params.fuel_types,
            regional_specs = params.regional_specs,
            transmissions = params.transmissions
        )
    }

    /**
     * Ranges are min and max pairs set independently, e.g. price_min = 10000 alone leaves
     * price_max null, while multi-valued filters such as colors travel as single strings.
     */
    class Params(
        val make_id: String? = null,
        val model_id: String? = null,
        val submodel_id: String? = null,
        val price_min: Int? = null,
        val price_max: Int? = null,
        val mileage_min: Int? = null,
        val mileage_max: Int? = null,
        val year_min: Int? = null,
        val year_max: Int? = null,
        val body_types: String? = null,
        val colors: String? = null,
        val condition: String? = null,
        val fuel_types: String? = null,
        val regional_specs: String? = null,
        val transmissions: String? = null
    )
}
