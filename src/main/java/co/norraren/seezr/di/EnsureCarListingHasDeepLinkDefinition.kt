/*
 * Constructs EnsureCarListingHasDeepLink with one argument resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The get() call takes its type from the constructor parameter.
 */
val EnsureCarListingHasDeepLinkDefinition: Scope.(DefinitionParameters) -> EnsureCarListingHasDeepLink =
    { EnsureCarListingHasDeepLink(get()) }
