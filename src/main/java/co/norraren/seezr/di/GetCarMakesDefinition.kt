/*
 * Builds the GetCarMakes interactor from the scope's IRepository and PostExecutionThread, in that
 * order; it is typed against the repository interface, so it receives whatever implementation the
 * scope binds to IRepository.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.interactor.carspecs.GetCarMakes
import co.norraren.seezr.domain.repository.IRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCarMakesDefinition :
    Function2<Scope, DefinitionParameters, GetCarMakes> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetCarMakes =
        GetCarMakes(
            p1.get(IRepository::class, null, null) as IRepository,
            p1.get(PostExecutionThread::class, null, null) as PostExecutionThread
        )
}
