/*
 * Creates a SearchResultsViewModel from twelve dependencies. Each one is first resolved from the
 * Koin scope into a local with an explicit type, and that declared type is what tells get() which
 * binding to look up. The locals are then passed to the constructor by position. Because the
 * resolution order and the argument order differ, the call site has to follow the constructor's
 * parameter order, not the order of the declarations above it.
 */
package co.norraren.seezr.di

import android.content.SharedPreferences
import co.norraren.seezr.domain.interactor.auth.IsUserAnonymous
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchResultsPresenterFactory : Function2<Scope, DefinitionParameters, SearchResultsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchResultsViewModel {
        // Dependencies are resolved in this order, then passed in constructor order.
        val dependencies: BaseViewModel.Dependencies = p1.get()
        val userLocationStore: UserLocationStore = p1.get()
        // isUserAnonymous is resolved second but passed seventh, right after sharedPreferences and
        // before searchHistoryStore.
        val isUserAnonymous: IsUserAnonymous = p1.get()
        val favoritesStore: FavoritesStore = p1.get()
        val getContactOptions: GetContactOptions = p1.get()
        val ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink = p1.get()
        val sharedPreferences: SharedPreferences = p1.get()
        // loadAds, remoteConfigStore and incrementPrefs are resolved before searchHistoryStore and
        // defaultFilters, but they are passed after them as the last three arguments.
        val loadAds: LoadAds = p1.get()
        val remoteConfigStore: RemoteConfigStore = p1.get()
        val incrementPrefs: IncrementPrefs = p1.get()
        val searchHistoryStore: SearchHistoryStore = p1.get()
        val defaultFilters: CarListingDefaultFilters = p1.get()
        // Arguments are positional, so reordering this list means checking each one against the
        // constructor's parameter at that index.
        return SearchResultsViewModel(
            dependencies, userLocationStore, favoritesStore, getContactOptions, ensureCarListingHasDeepLink,
            sharedPreferences, isUserAnonymous, searchHistoryStore, defaultFilters, loadAds,
            remoteConfigStore, incrementPrefs
        )
    }
}
