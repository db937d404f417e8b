/*
 * Builds LeaseCarsViewModel for Koin from the base dependencies and the same seven interactors and
 * stores that HotDealsViewModel takes. Each is resolved without a qualifier or parameters, and the
 * definition parameters given to invoke are ignored.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.leasecars.LeaseCarsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LeaseCarsListPresenterDefinition : Function2<Scope, DefinitionParameters, LeaseCarsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LeaseCarsViewModel {
        val baseViewModel = p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies
        val userLocationStore = p1.get(UserLocationStore::class, null, null) as UserLocationStore
        val favoritesStore = p1.get(FavoritesStore::class, null, null) as FavoritesStore
        val contactOptions = p1.get(GetContactOptions::class, null, null) as GetContactOptions
        val deepLinkGetter = p1.get(EnsureCarListingHasDeepLink::class, null, null) as EnsureCarListingHasDeepLink
        val remoteConfigStore = p1.get(RemoteConfigStore::class, null, null) as RemoteConfigStore
        val adStore = p1.get(LoadAds::class, null, null) as LoadAds
        val incrementPrefs = p1.get(IncrementPrefs::class, null, null) as IncrementPrefs
        // Here the arguments follow lookup order exactly: location, favorites, contact options,
        // deep link, remote config, ads, increment prefs. HotDealsViewModel takes the same types
        // in a different order, so argument lists copied between the two definitions must be
        // reordered.
        return LeaseCarsViewModel(baseViewModel, userLocationStore, favoritesStore, contactOptions, deepLinkGetter, remoteConfigStore, adStore, incrementPrefs)
    }
}
