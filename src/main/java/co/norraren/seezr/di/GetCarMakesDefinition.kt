package co.norraren.seezr.di

import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.interactor.carspecs.GetCarMakes
import co.norraren.seezr.domain.repository.IRepository

/**
 * Each call yields a new GetCarMakes. The repository comes before the PostExecutionThread,
 * matching the constructor.
 */
internal object GetCarMakesDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, GetCarMakes> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): GetCarMakes =
        GetCarMakes(
            p1.d(IRepository::class, null, null) as IRepository,
            p1.d(PostExecutionThread::class, null, null) as PostExecutionThread
        )
}
