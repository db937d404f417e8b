/*
 * Constructs GetGarajiInspectUrl with one argument resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.GetGarajiInspectUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The get() call is typed by the constructor parameter.
 */
val GetGarajiInspectUrlDefinition: Scope.(DefinitionParameters) -> GetGarajiInspectUrl =
    { GetGarajiInspectUrl(get()) }
