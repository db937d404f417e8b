/*
 * Constructs GetCarSpecs with one argument resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The get() call is typed by the constructor parameter.
 */
val GetCarSpecsDefinition: Scope.(DefinitionParameters) -> GetCarSpecs =
    { GetCarSpecs(get()) }
