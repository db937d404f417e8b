/*
 * Constructs GetDeepLinkForLeaseCar with two arguments resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.GetDeepLinkForLeaseCar
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both get() calls take their types from the constructor parameters, in order.
 */
val GetDeepLinkForLeaseCarDefinition: Scope.(DefinitionParameters) -> GetDeepLinkForLeaseCar =
    { GetDeepLinkForLeaseCar(get(), get()) }
