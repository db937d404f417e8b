/*
 * Wraps the repository's addToContactedCarsDB call for one listing id as a Completable use case,
 * so it carries no result value.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.CompletableUseCase

import io.reactivex.Completable

class AddToContactedCarsDB(private val repository: IRepository, postExecutionThread: PostExecutionThread) : CompletableUseCase<AddToContactedCarsDB.Params?>(postExecutionThread) {

    public override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null Params throws IllegalArgumentException here, when the Completable is built.
        params ?: throw IllegalArgumentException("AddToContactedCarsDB Params must not be null!")
        return repository.addToContactedCarsDB(params.listing_id)
    }

    /**
     * The internal constructor lets only code in the same module create Params.
     */
    class Params internal constructor(val listing_id: String)
}
