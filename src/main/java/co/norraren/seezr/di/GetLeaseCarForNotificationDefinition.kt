/*
 * Wires GetLeaseCarForNotification to the SharedPreferences, the operating-country store, the
 * repository, a time source and the car listing mapping store, all taken from the Koin scope.
 */
package co.norraren.seezr.di

import android.content.SharedPreferences
import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.interactor.carlisting.GetLeaseCarForNotification
import co.norraren.seezr.domain.interactor.common.CarListingMappingStore
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.domain.repository.IRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each of the five lookups names its type explicitly. A missing binding for any one of them makes
 * this definition fail when it resolves.
 */
val GetLeaseCarForNotificationDefinition: Scope.(DefinitionParameters) -> GetLeaseCarForNotification =
    {
        GetLeaseCarForNotification(
            get<SharedPreferences>(),
            get<OperatingCountryStore>(),
            get<IRepository>(),
            get<TimeProvider>(),
            get<CarListingMappingStore>()
        )
    }
