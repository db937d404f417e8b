/*
 * Exposes OperatingCountryDao by resolving AppDatabase from the Koin scope and asking it for that
 * DAO, so callers can inject the DAO directly instead of the database.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OperatingCountryDaoFactory : Function2<Scope, DefinitionParameters, OperatingCountryDao> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OperatingCountryDao = p1.get<AppDatabase>().operatingCountryDao()
}
