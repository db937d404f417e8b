/*
 * Turns the repository's models query into a use case whose only input is a Params holding a make
 * id and a string, both forwarded unchanged.
 */
package co.norraren.seezr.domain.interactor.carspecs

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.FlowableUseCase

import io.reactivex.Flowable

/*
 * Use case returns a Pair of a String array and a List of CarModels
 * */
class GetCarModels(private val repository: IRepository,
                  postExecutionThread: PostExecutionThread) : FlowableUseCase<Pair<Array<String>,List<CarModels>>, GetCarModels.Params?>(postExecutionThread){

    public override fun buildUseCaseFlowable(params: Params?): Flowable<Pair<Array<String>,List<CarModels>>> {
        // A null Params throws IllegalArgumentException before the repository is reached, but a
        // null makeId inside it is not checked.
        params ?: throw IllegalArgumentException("GetCarModels Params must not be null!")
        return repository.getModels(params.makeId, params.anyString)
    }

    /**
     * makeId may be null and is passed on as null, while anyString is always required.
     */
    class Params(val makeId: String?, val anyString: String)
}
