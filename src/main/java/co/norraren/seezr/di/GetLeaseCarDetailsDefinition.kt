/*
 * Constructs GetLeaseCarDetails with two arguments resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.leasecars.GetLeaseCarDetails
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each untyped get() follows its constructor parameter.
 */
val GetLeaseCarDetailsDefinition: Scope.(DefinitionParameters) -> GetLeaseCarDetails =
    { GetLeaseCarDetails(get(), get()) }
