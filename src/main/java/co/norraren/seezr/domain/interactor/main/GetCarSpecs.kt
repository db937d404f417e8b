/*
 * Assembles CarSpecs by fetching the make and then, optionally, the model and submodel, all as one
 * sequential Single chain against the repository.
 */
package co.norraren.seezr.domain.interactor.main

import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Single

class GetCarSpecs(private val repository: IRepository) {

    /**
     * A null id leaves the chain unchanged; otherwise the extra lookup runs after the previous
     * step and copies its result into the specs, so any failed lookup fails the whole Single.
     */
    private fun Single<CarSpecs>.addModel(modelId: String?): Single<CarSpecs> {
        return if (modelId != null) {
            this.flatMap { carSpecs ->
                repository.getModelById(modelId).map { carModel -> carSpecs.copy(carModel = carModel) }
            }
        } else {
            this
        }
    }

    private fun Single<CarSpecs>.addSubModel(subModelId: String?): Single<CarSpecs> {
        return if (subModelId != null) {
            this.flatMap { carSpecs ->
                repository.getSubmodelById(subModelId).map { subModel -> carSpecs.copy(carSubmodel = subModel) }
            }
        } else {
            this
        }
    }

    operator fun invoke(makeId: String, modelId: String?, subModelId: String?): Single<CarSpecs> {
        return repository.getMakeById(makeId)
                .map { make -> CarSpecs(make) }
                .addModel(modelId)
                .addSubModel(subModelId)
    }
}
