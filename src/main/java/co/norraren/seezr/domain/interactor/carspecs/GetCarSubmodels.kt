/*
 * Turns the repository's submodels query into a use case whose input is a model id, a model name
 * and a string, all forwarded unchanged.
 */
package co.norraren.seezr.domain.interactor.carspecs

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.FlowableUseCase

import io.reactivex.Flowable

/*
* Use case returns a Pair of a String array and a List of CarSubmodels
* */
class GetCarSubmodels(private val repository: IRepository, postExecutionThread: PostExecutionThread) : FlowableUseCase<Pair<Array<String>, List<CarSubmodels>>, GetCarSubmodels.Params?>(postExecutionThread) {

    public override fun buildUseCaseFlowable(params: Params?): Flowable<Pair<Array<String>, List<CarSubmodels>>> {
        // A null Params throws IllegalArgumentException before any repository call, but the
        // nullable id and name inside it are not checked.
        params ?: throw IllegalArgumentException("GetCarSubmodels Params must not be null!")
        return repository.getSubmodels(params.modelId, params.modelName, params.anyString)
    }

    /**
     * modelId and modelName may each be null and are passed on as null, while only anyString is
     * required.
     */
    class Params(val modelId: String?, val modelName: String?, val anyString: String)

}
