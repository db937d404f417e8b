/*
 * Sets the listing type of CarListingViewModel2 to SaleCar and forwards every constructor
 * dependency unchanged, including a loadAds that may be null. Opening a listing becomes an
 * OpenSaleCarDetailsScreen command tagged with screenName, and CarListingFragment turns that
 * command into an activity launch. The other hooks only report events to seezTracker.
 */
package co.norraren.seezr.listings

import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.OpenSaleCarDetailsScreen
import co.norraren.seezr.contactoptions.ContactOption

abstract class CarListingViewModel constructor(
    baseDependencies: BaseViewModel.Dependencies,
    userLocationStore: UserLocationStore,
    favoritesStore: FavoritesStore,
    getContactOptions: GetContactOptions,
    ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink,
    remoteConfigStore: RemoteConfigStore,
    loadAds: LoadAds?,
    incrementPrefs: IncrementPrefs
) : CarListingViewModel2<SaleCar>(baseDependencies, userLocationStore, favoritesStore, getContactOptions, ensureCarListingHasDeepLink, remoteConfigStore, loadAds, incrementPrefs) {

    override fun onListingDetailsOpened(listing: SaleCar) {
        sendCommand(OpenSaleCarDetailsScreen(listing, screenName))
    }

    override fun onContactSellerRequested(listing: SaleCar) {
        // Only tracks the tap.
        seezTracker.trackContactSellerTappedSale(screenName, listing)
    }

    override fun onContactOptionChosen(contactOption: ContactOption, carListing: SaleCar) {
        // The chosen option's type and seller contact value are sent along with the listing and
        // the screen name. The fourth argument is always null here.
        seezTracker.trackContactSellerSale(carListing, contactOption.type, screenName, null, contactOption.sellerContactValue)
    }

    override fun onCarListingSelected(listing: SaleCar) {
        // The page passed is one below currentPage. With currentPage 3 and totalPages 5, the
        // tracker receives 2 and 5.
        seezTracker.trackViewCarDetails(listing, currentPage - 1, totalPages, screenName)
    }
}
