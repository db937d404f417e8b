/*
 * Constructs GetCarSubmodels with two arguments resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carspecs.GetCarSubmodels
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each untyped get() follows its constructor parameter.
 */
val GetCarSubmodelsDefinition: Scope.(DefinitionParameters) -> GetCarSubmodels =
    { GetCarSubmodels(get(), get()) }
