/*
 * Builds the AddToContactedCarsDB interactor by resolving a repository and a post-execution thread
 * from the Koin scope and passing them to its constructor.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.interactor.common.AddToContactedCarsDB
import co.norraren.seezr.domain.repository.IRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddToContactedCarsDefinition : (Scope, DefinitionParameters) -> AddToContactedCarsDB {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): AddToContactedCarsDB {
        val repository = moduleCtx.get<IRepository>()
        val postExecutionThread = moduleCtx.get<PostExecutionThread>()
        // A new interactor is constructed every time this definition is invoked, with the
        // repository first and the post-execution thread second.
        return AddToContactedCarsDB(repository, postExecutionThread)
    }
}
