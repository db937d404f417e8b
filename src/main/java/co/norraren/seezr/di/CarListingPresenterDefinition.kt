/*
 * Builds HotDealsViewModel for Koin by resolving the base dependencies and seven interactors and
 * stores from the scope and handing them to its constructor. Each lookup passes no qualifier and
 * no parameters, so every type must be registered without a name, and the definition parameters
 * given to invoke are ignored.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.hotdeals.HotDealsViewModel
import co.norraren.seezr.presentation.base.BaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarListingPresenterDefinition : Function2<Scope, DefinitionParameters, HotDealsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HotDealsViewModel {
        // Each lookup is cast to the requested type, so a binding registered under this class with
        // another type throws ClassCastException here, when the view model is built.
        val baseViewModel = p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies
        val contactOptions = p1.get(GetContactOptions::class, null, null) as GetContactOptions
        val deepLinkGetter = p1.get(EnsureCarListingHasDeepLink::class, null, null) as EnsureCarListingHasDeepLink
        val userLocationStore = p1.get(UserLocationStore::class, null, null) as UserLocationStore
        val adStore = p1.get(LoadAds::class, null, null) as LoadAds
        val favoritesStore = p1.get(FavoritesStore::class, null, null) as FavoritesStore
        val remoteConfigStore = p1.get(RemoteConfigStore::class, null, null) as RemoteConfigStore
        val incrementPrefs = p1.get(IncrementPrefs::class, null, null) as IncrementPrefs
        // Constructor order differs from lookup order: user location comes before contact options,
        // and favorites before ads. A new argument must follow the constructor's order, not the
        // order of the lookups above.
        return HotDealsViewModel(
            baseViewModel,
            userLocationStore,
            contactOptions,
            deepLinkGetter,
            favoritesStore,
            adStore,
            remoteConfigStore,
            incrementPrefs
        )
    }
}
