package co.norraren.seezr.di

import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao
import org.koin.core.scope.Scope

internal object OperatingCountryDaoFactory : Function2<Scope, k.a.b.i.a, OperatingCountryDao> {
    /**
     * The DAO comes from whatever AppDatabase p1 resolves, not from a separately built database.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): OperatingCountryDao = p1.get<AppDatabase>().operatingCountryDao()
}
