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

/**
 * Every dependency is resolved and cast before the view model is built, so one failed cast throws
 * and nothing is constructed.
 */
internal object CarListingPresenterDefinition : Function2<k.a.b.l.a, k.a.b.i.a, HotDealsViewModel> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): HotDealsViewModel {
        val baseViewModel = p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies
        val contactOptions = p1.d(GetContactOptions::class, null, null) as GetContactOptions
        val deepLinkGetter = p1.d(EnsureCarListingHasDeepLink::class, null, null) as EnsureCarListingHasDeepLink
        val userLocationStore = p1.d(UserLocationStore::class, null, null) as UserLocationStore
        val adStore = p1.d(LoadAds::class, null, null) as LoadAds
        val favoritesStore = p1.d(FavoritesStore::class, null, null) as FavoritesStore
        val remoteConfigStore = p1.d(RemoteConfigStore::class, null, null) as RemoteConfigStore
        val incrementPrefs = p1.d(IncrementPrefs::class, null, null) as IncrementPrefs
        // Constructor order differs from the resolution order above: location store before contact
        // options, then favorites before ads.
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
