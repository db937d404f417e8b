/*
 * Builds a CarListingMappingStore from one AppDatabase resolved from the Koin scope; run makes
 * that database the receiver, so its make, model and sub-model DAOs come from the same instance.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.CarListingMappingStore
import co.norraren.seezr.domain.repository.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarListingMappingStoreFactory : Function2<Scope, DefinitionParameters, CarListingMappingStore> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CarListingMappingStore = p1.get<AppDatabase>().run {
        CarListingMappingStore(
            carMakesDao(),
            carModelsDao(),
            carSubModelsDao()
        )
    }
}
