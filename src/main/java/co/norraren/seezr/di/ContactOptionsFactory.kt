/*
 * Koin definition that produces a FavoritesViewModel, not a contact-options type.
 */
package co.norraren.seezr.di

import co.norraren.seezr.favorites.FavoritesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactOptionsFactory : (Scope, DefinitionParameters) -> FavoritesViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): FavoritesViewModel =
        FavoritesViewModel(
            baseDependencies = scope.get(),
            userLocationStore = scope.get(),
            getContactOptions = scope.get(),
            ensureCarListingHasDeepLink = scope.get(),
            favoritesStore = scope.get(),
            remoteConfigStore = scope.get(),
            cesarRequestsStore = scope.get(),
            incrementPrefs = scope.get()
        )
}
