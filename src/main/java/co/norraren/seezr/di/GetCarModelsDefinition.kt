/*
 * Constructs GetCarModels with two arguments resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carspecs.GetCarModels
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get() is typed by its constructor parameter.
 */
val GetCarModelsDefinition: Scope.(DefinitionParameters) -> GetCarModels =
    { GetCarModels(get(), get()) }
