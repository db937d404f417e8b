/*
 * Wraps the repository's makes stream, a HashMap keyed by Char, as a use case that takes no input,
 * so callers pass null.
 */
package co.norraren.seezr.domain.interactor.carspecs

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.FlowableUseCase

import io.reactivex.Flowable

import java.util.HashMap

class GetCarMakes(private val repository: IRepository,
                  postExecutionThread: PostExecutionThread) : FlowableUseCase<HashMap<Char, List<CarMakes>>, Void?>(postExecutionThread){

    public override fun buildUseCaseFlowable(params: Void?): Flowable<HashMap<Char, List<CarMakes>>> {
        // The repository's Flowable is returned as is, with no mapping or filtering here.
        return repository.getMakes()
    }

}
