/*
 * Supplies lease-car pages to the shared listings view model and keeps the lease filters that
 * shape each request. fetchCarListings turns the filters' sort order, make, model, duration and
 * range into repository query arguments. applyFilters replaces the filters and reloads the first
 * page. A subscription made at construction resets the coming-soon flag on each selected-country
 * change. Opening filters goes through a throttled action that sends the current filters to the
 * fragment as a command.
 */
package co.norraren.seezr.presentation.leasecars

import androidx.lifecycle.LiveData
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.contactoptions.ContactOption
import co.norraren.seezr.listings.CarListingViewModel2
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.OpenLeaseDetails
import co.norraren.seezr.presentation.base.OpenLeaseFiltersScreen
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters
import co.norraren.seezr.presentation.utils.BooleanValue
import io.reactivex.Single

class LeaseCarsViewModel(baseDependencies: BaseViewModel.Dependencies,
                         userLocationStore: UserLocationStore,
                         favoritesStore: FavoritesStore,
                         getContactOptions: GetContactOptions,
                         ensureCarListingHasDeepLink: EnsureCarListingHasDeepLink,
						 remoteConfigStore: RemoteConfigStore,
						 loadAds: LoadAds?,
						 incrementPrefs: IncrementPrefs)
	: CarListingViewModel2<LeaseCar>(baseDependencies, userLocationStore, favoritesStore, getContactOptions, ensureCarListingHasDeepLink, remoteConfigStore, loadAds, incrementPrefs) {

	companion object {
		/**
		 * Used from construction until applyFilters replaces them.
		 */
		private val DEFAULT_FILTERS = LeaseCarsFilters(null, null, null, null, true, true)
	}

	/**
	 * Only applyFilters writes this, so every fetch reads the last filters applied.
	 */
	internal var filters = DEFAULT_FILTERS
		private set

	/**
	 * Starts false and stays so until the first selected country is received.
	 */
	internal val mutableComingSoon = BooleanValue(false)
	val comingSoon: LiveData<Boolean> = mutableComingSoon

	init {
		addSubscription {
			operatingCountryStore.selectedCountry
				.subscribe(SelectedCountryConsumer(this))
		}
	}

	override val screenName: String get() = throw AbstractMethodError()

	override val shouldLoadFavorites: Boolean = false

	/**
	 * Opens the details screen of the tapped lease car.
	 */
	override fun onCarListingSelected(listing: LeaseCar) = listing.let {
		sendCommand(OpenLeaseDetails(it))
	}

	override fun onContactSellerRequested(listing: LeaseCar) = listing.let {
		seezTracker.trackContactSellerTappedLease(null, it)
	}

	/**
	 * Country code and currency are both null when no country is selected.
	 */
	override fun onContactOptionChosen(contactOption: ContactOption, carListing: LeaseCar) {
		val leaseCar = carListing
		operatingCountryStore.takeSelectedCountry().let { country ->
			seezTracker.trackContactSellerLease(leaseCar, country?.countryCode, country?.currency,
				contactOption.type, "leasing", null, contactOption.sellerContactValue)
		}
	}

	override fun onListingDetailsOpened(listing: LeaseCar) {
		// Nothing to do for lease cars
	}

	/**
	 * Drops the repository's cached lease cars whenever the base class reports a load start.
	 */
	override fun onLoadStarted() {
		repository.clearLeaseCarsCache()
	}

	override fun fetchCarListings(sort: String?, pageNumber: Int, perPage: Int): Single<CarListingsPage<LeaseCar>> {
		// Sort comes from filters and the sort argument is not used, e.g. HIGHEST_MONTHLY_PAYMENT
		// sends "monthly_payment:desc"; null sends no sort.
		val sortParam = when (filters.sortOrder) {
			LeaseCarsFilters.LeaseSortOrder.LOWEST_MONTHLY_PAYMENT -> "monthly_payment:asc"
			LeaseCarsFilters.LeaseSortOrder.HIGHEST_MONTHLY_PAYMENT -> "monthly_payment:desc"
			LeaseCarsFilters.LeaseSortOrder.SHORTEST_LEASE_DURATION -> "lease_duration:asc"
			LeaseCarsFilters.LeaseSortOrder.LONGEST_LEASE_DURATION -> "lease_duration:desc"
			null -> null
		}
		// Make and model are sent as their ids, and a missing make or model sends null.
		return repository.getLeaseCars(sortParam, pageNumber, perPage,
			filters.carMake?.id, filters.carModel?.id, filters.duration, filters.rangeMin, filters.rangeMax)
	}

	/**
	 * performThrottledAction runs OpenFiltersAction, which calls back openFiltersScreen.
	 */
	fun onFiltersClicked() = performThrottledAction(action = OpenFiltersAction(this))

	internal fun openFiltersScreen() = sendCommand(OpenLeaseFiltersScreen(filters))

	/**
	 * Filters are set before loadFirstPage because fetchCarListings reads them for the new
	 * request; in the other order the reload would use the old filters.
	 */
	fun applyFilters(filters: LeaseCarsFilters) {
		this.filters = filters
		loadFirstPage()
	}

}
