/*
 * Turns user actions in the car app into Segment events, each a track call carrying a Properties
 * map of listing, search, location or user fields. Most track methods fill the shared properties
 * field, send it, and then call resetProperties, so every event follows the order fill, track,
 * reset. A few build their own local Properties and leave the field untouched. The helpers
 * addCarDetails, addLocation, addSearchParams and addLoanCalculation each write a common set of
 * keys into a map they are given. Login and sign-up link and identify the user before tracking,
 * logout tracks and then resets, and the advertising id goes to the Mixpanel people profile off
 * the calling thread.
 */
package co.norraren.seezr.analytics

import android.content.Context

import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.auth.FirebaseUser
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**
 * Holds one mutable Properties map shared by most tracking methods, so a method that fills it must
 * reset it after sending, or its keys would ride along on the next event.
 */
class AnalyticsTracker(private val context: Context, private val mixPanel: MixpanelAPI, private val analytics: Analytics,
                       private val userLocation: UserLocationStore, loggerFactory: LoggerFactory) {

    /**
     * Used only to log failures while reading or sending the advertising id.
     */
    private val logger = loggerFactory.makeLogger(AnalyticsTracker::class.java)
    /**
     * Reused map for events built in several steps. It is replaced rather than cleared, so a map
     * already handed to analytics.track is never changed afterwards.
     */
    private var properties = Properties()

    /**
     * Swaps in a fresh empty map. It is called after each track that used the shared field, and
     * also after trackViewOnlineBuyingList and trackViewFavorites, which send no properties.
     */
    private fun resetProperties() {
        properties = Properties()
    }

    /**
     * Writes the seven loan inputs into the map it is given, not into the shared field. It is only
     * called with the local maps of the loan calculator events.
     */
    private fun addLoanCalculation(properties: Properties, params: GetLoanCalculation.Params) {
        properties.apply {
            put("is_salaried", params.isSalaried)
            put("new_vehicle", params.newVehicle)
            put("is_banking_customer", params.isBankCustomer)
            put("monthly_salary", params.monthlySalary)
            put("length_of_service", params.lengthOfService)
            put("amount", params.amount)
            put("duration", params.duration)
        }
    }

    /**
     * Adds latitude and longitude, sending null for a coordinate equal to zero, so an unset
     * position is not reported as a real one. For example, latitude 0.0 gives null and latitude
     * 24.7 gives 24.7. The float conversion is used only for the check, and the stored value is
     * the original.
     */
    private fun addLocation(properties: Properties) {
        userLocation.latitude.also {
            properties.put("latitude", it.takeIf { it.toFloat() != 0.0f })
        }
        userLocation.longitude.also {
            properties.put("longitude", it.takeIf { it.toFloat() != 0.0f })
        }
    }

    /**
     * Sent in lowercase as review_trigger, so FAVORITE becomes "favorite".
     */
    enum class ReviewTrigger { SEARCH, CONTACT, FAVORITE }

    /**
     * Uses a local map, so the shared properties field is neither read nor reset here.
     */
    fun trackAppReviewAsked(source: ReviewTrigger) {
        val properties = Properties()
        // Kotlin's lowercase() ignores the device locale, so the result does not change with the
        // phone's language.
        val sourceString = source.name.lowercase()
        properties.put("review_trigger", sourceString)
        analytics.track("app_review_asked", properties)
    }

    fun trackListCarExternal(url: String) {
        properties.apply {
            put("list_car_url", url)
        }
        analytics.track("list_car_external", properties)
        resetProperties()
    }

    fun trackPickCountry(settings: Boolean, countryCode: String) {
        properties.apply {
            put("settings", settings)
            put("country_code", countryCode)
        }
        analytics.track("pick_country", properties)
        resetProperties()
    }

    /**
     * Asks Segment to upload queued events now instead of waiting for its batch schedule.
     */
    fun flush() {
        analytics.flush()
    }

    /**
     * Builds the view_car_source event from the shared map. It includes whether the source was
     * opened from the gallery and the user's location.
     */
    fun trackViewCarSource(car: SaleCar, screen: String?, inGallery: Boolean) {
        properties.apply {
            put("contact_screen", screen)
            put("car_id", car.id)
            put("mileage", car.mileage)
            put("asking_price", car.price)
            // The negotiated price is converted with toInt, which drops any fraction, so 12345.9
            // is sent as 12345. It stays null when the car has no negotiated price.
            put("negotiated_price", car.negotiated_price?.toInt())
            put("country_code", car.countryCode)
            put("currency_code", car.currency)
            put("is_featured", car.is_featured)
            put("is_certified", car.is_certified)
            put("make_name", car.make)
            put("model_name", car.model)
            put("submodel_name", car.submodel)
            put("origin_url", car.originLink)
            put("new", car.isNew)
            put("year", car.year)
            // Derives a readable car type from isNew. The same flag is also sent raw under "new".
            put("car_type", if (car.isNew) "new" else "used")
            put("in_gallery", inGallery)
            addLocation(this)
            put("hot_deal_likelihood", car.hot_deal_likelihood)
            put("deal_score", car.deal_category)
        }
        analytics.track("view_car_source", properties)
        resetProperties()
    }

    /**
     * Records a details view together with its paging position, for example current_page 3 of
     * total_pages 10. It also sends online_sale, source_name and city, which trackViewCarSource
     * does not.
     */
    fun trackViewCarDetails(car: SaleCar, currentPage: Int, totalPages: Int,
                            contactScreen: String?) {
        properties.apply {
            put("current_page", currentPage)
            put("total_pages", totalPages)
            put("contact_screen", contactScreen)
            put("online_sale", car.isOnlineBuying)
            put("car_id", car.id)
            put("mileage", car.mileage)
            put("asking_price", car.price)
            put("negotiated_price", car.negotiated_price?.toInt())
            put("country_code", car.countryCode)
            put("currency_code", car.currency)
            put("is_featured", car.is_featured)
            put("is_certified", car.is_certified)
            put("make_name", car.make)
            put("model_name", car.model)
            put("submodel_name", car.submodel)
            put("origin_url", car.originLink)
            put("source_name", car.source?.source_name)
            put("city", car.city)
            put("new", car.isNew)
            put("year", car.year)
            put("car_type", if (car.isNew) "new" else "used")
            addLocation(this)
            put("hot_deal_likelihood", car.hot_deal_likelihood)
            // Sends the category's value rather than the category object, and null when the car
            // has no category.
            put("deal_score", car.deal_category?.value)
        }
        analytics.track("view_car_details", properties)
        resetProperties()
    }

    /**
     * The country and currency codes come from the caller rather than from the lease listing. Down
     * and monthly payments are null when the listing has no lease_details.
     */
    fun trackContactSellerLease(listing: LeaseCar, countryCode: String?,
                                currencyCode: String?, method: String,
                                contactTrigger: String, contactScreen: String?,
                                dealershipPhoneNumber: String) {
        properties.apply {
            put("contact_method", method)
            put("lease_id", listing.id)
            put("country_code", countryCode)
            put("currency_code", currencyCode)
            put("make_name", listing.make)
            put("model_name", listing.model)
            put("phone_number", dealershipPhoneNumber)
            put("year", listing.year)
            put("car_type", "lease")
            addLocation(this)
            put("contact_screen", contactScreen)
            put("down_payment", listing.lease_details?.down_payment)
            put("monthly_payment", listing.lease_details?.monthly_payment)
            put("contact_trigger", contactTrigger)
        }
        analytics.track("contact_seller_lease", properties)
        resetProperties()
    }

    /**
     * Carries the same listing fields as trackViewCarDetails plus contact method, trigger and
     * seller phone number, but no paging or online_sale keys.
     */
    fun trackContactSellerSale(saleCar: SaleCar, method: String,
                               contactTrigger: String,
                               contactScreen: String?, sellerPhoneNumber: String) {
        properties.apply {
            put("contact_method", method)
            put("car_id", saleCar.id)
            put("mileage", saleCar.mileage)
            put("asking_price", saleCar.price)
            put("negotiated_price", saleCar.negotiated_price?.toInt())
            put("country_code", saleCar.countryCode)
            put("currency_code", saleCar.currency)
            put("is_featured", saleCar.is_featured)
            put("is_certified", saleCar.is_certified)
            put("make_name", saleCar.make)
            put("model_name", saleCar.model)
            put("submodel_name", saleCar.submodel)
            put("origin_url", saleCar.originLink)
            put("source_name", saleCar.source?.source_name)
            put("city", saleCar.city)
            put("phone_number", sellerPhoneNumber)
            put("new", saleCar.isNew)
            put("year", saleCar.year)
            put("car_type", if (saleCar.isNew) "new" else "used")
            addLocation(this)
            put("contact_screen", contactScreen)
            put("contact_trigger", contactTrigger)
            put("hot_deal_likelihood", saleCar.hot_deal_likelihood)
            put("deal_score", saleCar.deal_category)
        }
        analytics.track("contact_seller_sale", properties)
        resetProperties()
    }

    /**
     * Records the tap on a lease contact button before any contact method is chosen, so it has no
     * method, trigger or phone number.
     */
    fun trackContactSellerTappedLease(contactScreen: String?, lease: LeaseCar) {
        properties.apply {
            put("lease_id", lease.id)
            put("make_name", lease.make)
            put("model_name", lease.model)
            put("year", lease.year)
            put("car_type", "lease")
            put("down_payment", lease.lease_details?.down_payment)
            put("monthly_payment", lease.lease_details?.monthly_payment)
            put("contact_screen", contactScreen)
        }
        analytics.track("contact_seller_tapped_lease", properties)
        resetProperties()
    }

    /**
     * Both overloads send the same event name. This one omits contact_button, so events from it
     * have no value for that key.
     */
    fun trackContactSellerTappedSale(contactScreen: String?, saleCar: SaleCar) {
        properties.apply {
            // addCarDetails writes straight into the shared field here, because properties is the
            // receiver of apply.
            addCarDetails(this, saleCar)
            put("contact_screen", contactScreen)
        }
        analytics.track("contact_seller_tapped_sale", properties)
        resetProperties()
    }

    /**
     * Same event as the overload above, with the tapped button added.
     */
    fun trackContactSellerTappedSale(contactScreen: String?, saleCar: SaleCar,
                                     contactButton: String) {
        properties.apply {
            addCarDetails(this, saleCar)
            put("contact_button", contactButton)
            put("contact_screen", contactScreen)
        }
        analytics.track("contact_seller_tapped_sale", properties)
        resetProperties()
    }

    /**
     * Sends the Firebase user's profile as Segment traits keyed by uid. Null fields such as a
     * missing email or phone are put as null.
     */
    fun identifyUser(user: FirebaseUser) {
        val traits = Traits()
        traits.apply {
            put("id", user.uid)
            put("email", user.email)
            put("name", user.displayName)
            put("phone", user.phoneNumber)
            // createdAt is sent as null when metadata is null.
            put("createdAt", user.metadata?.run { org.joda.time.format.ISODateTimeFormat.dateTime().print(creationTimestamp) })
        }
        // The null third argument means no per-call options are passed to identify.
        analytics.identify(user.uid, traits, null)
    }

    /**
     * Fire-and-forget. Reading the advertising id blocks, so the work runs on the computation
     * scheduler instead of the caller's thread. The returned subscription is not kept, so it
     * cannot be cancelled.
     */
    fun reportAdvertisingId() {
        Completable.fromAction {
            // Any failure, such as Play services being unavailable, is caught and logged here.
            // onErrorComplete below also turns any error that escapes into normal completion, so
            // subscribe() without an error handler never receives one.
            try {
                val mpAnalytics = mixPanel.people
                val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // Stores the id on the Mixpanel people profile under the GAID property.
                mpAnalytics.set("GAID", advertisingInfo.id)
            } catch (e: Exception) {
                logger.warning("Error while setting GAID", e)
            }
        }
            .onErrorComplete()
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe()
    }

    /**
     * Calls alias before identify so Segment links the activity recorded before login to this uid.
     * The login event is then attributed to the identified user. identifyUser does not touch the
     * shared map, so filling it before or after that call gives the same event.
     */
    fun trackLogin(user: FirebaseUser, authProvider: String) {
        analytics.alias(user.uid)
        properties.apply {
            put("provider", authProvider)
        }
        identifyUser(user)
        analytics.track("login", properties)
        resetProperties()
    }

    /**
     * Same alias, identify and track order as trackLogin. The provider may be null, in which case
     * it is sent as null.
     */
    fun trackSignUp(user: FirebaseUser, authProvider: String?) {
        analytics.alias(user.uid)
        identifyUser(user)
        properties.apply {
            put("provider", authProvider)
        }
        analytics.track("sign_up", properties)
        resetProperties()
    }

    /**
     * Tracks before reset, so the logout event is still tied to the signed-in user. Reset then
     * clears the stored user id and traits on the device.
     */
    fun trackLogout() {
        analytics.track("logout")
        analytics.reset()
    }

    /**
     * No properties are sent, and the shared map is neither used nor reset.
     */
    fun trackChangePassword() {
        analytics.track("change_password", null)
    }

    fun trackForgotPassword() {
        analytics.track("forgot_password", null)
    }

    fun trackViewOnlineBuyingList() {
        analytics.track("view_online_buying_list")
        resetProperties()
    }

    fun trackViewFavorites() {
        analytics.track("view_favorites")
        resetProperties()
    }

    /**
     * Sent lowercased as search_category, for example GREAT_DEALS becomes "great_deals".
     */
    enum class SearchCategory {
        ALL_CARS,
        TRUSTED_CARS,
        CLASSICS_CARS,
        BODY_TYPE,
        GREAT_DEALS
    }

    /**
     * Writes the search id and every filter field of the listing parameters into the shared field,
     * not into a map it is given. Callers must track and reset afterwards.
     */
    private fun addSearchParams(id: String?, params: CarsListingParameters) {
        properties.apply {
            put("search_id", id)
            put("year_min", params.yearMin)
            put("year_max", params.yearMax)
            put("mileage_min", params.mileageMin)
            put("mileage_max", params.mileageMax)
            put("price_min", params.priceMin)
            put("price_max", params.priceMax)
            put("make_id", params.makeId)
            put("model_id", params.modelId)
            put("submodel_id", params.submodelId)
            put("condition", params.condition)
            put("regional_specs", params.regionalSpecs)
            put("body_types", params.bodyTypes)
            put("exterior_colors", params.exteriorColors)
            put("transmissions", params.transmissions)
            put("fuel_types", params.fuelTypes)
        }
    }

    /**
     * The search id is the id of the given car, so it is null when car is null. The make, model
     * and submodel names are null in that case too.
     */
    fun trackSearch(car: SaleCar?, searchCategory: SearchCategory,
                    params: CarsListingParameters) {
        addSearchParams(car?.id, params)
        properties.apply {
            put("make_name", car?.make)
            put("model_name", car?.model)
            put("submodel_name", car?.submodel)
            // Locale.ROOT keeps the result the same whatever the device language is.
            put("search_category", searchCategory.name.lowercase(Locale.ROOT))
        }
        analytics.track("search", properties)
        resetProperties()
    }

    /**
     * Puts the id and location directly on the shared map, then sends and resets it.
     */
    fun trackViewSearch(id: String?) {
        properties.put("search_id", id)
        addLocation(properties)
        analytics.track("view_search", properties)
        resetProperties()
    }

    /**
     * Sends only the filter fields from addSearchParams, with no make or model names and no
     * category.
     */
    fun trackEditSearch(id: String?, params: CarsListingParameters) {
        addSearchParams(id, params)
        analytics.track("edit_search", properties)
        resetProperties()
    }

    /**
     * The deleted search is described by a SaleCar, whose min and max fields and filter lists hold
     * the saved search. Its id becomes search_id.
     */
    fun trackDeleteSearch(car: SaleCar, resultsCount: Int, contactScreen: String?) {
        properties.apply {
            put("year_min", car.year_min)
            put("year_max", car.year_max)
            put("mileage_min", car.mileage_min)
            put("mileage_max", car.mileage_max)
            put("price_min", car.price_min)
            put("price_max", car.price_max)
            put("search_id", car.id)
            put("results_count", resultsCount)
            // body_type_name is always sent as null for this event.
            put("body_type_name", null)
            put("make_name", car.make)
            put("model_name", car.model)
            put("submodel_name", car.submodel)
            put("condition", car.condition)
            put("regional_specs", car.regional_specs)
            put("body_types", car.body_types)
            put("exterior_colors", car.exterior_colors)
            put("transmissions", car.transmissions)
            put("fuel_types", car.fuel_types)
        }
        analytics.track("delete_search", properties)
        resetProperties()
    }

    /**
     * Uses a local map, so the shared field is not reset. The car's keys are written first, then
     * the seven loan inputs, then the redirect URL.
     */
    fun trackFabLoanCalculatorRedirect(car: SaleCar,
                                       loanData: GetLoanCalculation.Params, redirectUrl: String) {
        val properties = Properties()
        properties.apply {
            addCarDetails(this, car)
            addLoanCalculation(this, loanData)
            put("redirect_url", redirectUrl)
        }
        analytics.track("fab_loan_calculator_redirect", properties)
    }

    /**
     * Same key set as the redirect event without redirect_url. It is sent each time the calculator
     * inputs change.
     */
    fun trackFabLoanCalculatorChange(car: SaleCar, loanData: GetLoanCalculation.Params) {
        val properties = Properties()
        properties.apply {
            addCarDetails(this, car)
            addLoanCalculation(this, loanData)
        }
        analytics.track("fab_loan_calculator_change", properties)
    }

    /**
     * Sends only the car's details when the calculator is expanded, with no loan inputs.
     */
    fun trackFabLoanCalculatorExpand(car: SaleCar) {
        val properties = Properties()
        properties.apply {
            addCarDetails(this, car)
        }
        analytics.track("fab_loan_calculator_expand", properties)
    }

    /**
     * Writes the shared set of sale-car keys into the map it is given, whether that is the shared
     * field or a local map. Unlike the inline versions, this one sends negotiated_price
     * unconverted, uses the key is_new, and adds body_type_name and online_sale.
     */
    private fun addCarDetails(properties: Properties, car: SaleCar) {
        properties.apply {
            put("car_id", car.id)
            put("mileage", car.mileage)
            put("asking_price", car.price)
            put("negotiated_price", car.negotiated_price)
            put("country_code", car.countryCode)
            put("currency_code", car.currency)
            put("is_featured", car.is_featured)
            put("is_certified", car.is_certified)
            put("is_new", car.isNew)
            put("year", car.year)
            put("car_type", if (car.isNew) "new" else "used")
            put("origin_url", car.originLink)
            put("source_name", car.source?.source_name)
            put("city", car.city)
            put("hot_deal_likelihood", car.hot_deal_likelihood)
            // Null when the car has no deal category.
            put("deal_score", car.deal_category?.value)
            put("online_sale", car.isOnlineBuying)
            put("body_type_name", car.bodyType)
            put("make_name", car.make)
            put("model_name", car.model)
            put("submodel_name", car.submodel)
        }
    }

    /**
     * skippedAtPage is null when onboarding was not skipped, and it is then sent as null.
     */
    fun trackFinishOnboarding(
        tapLogin: Boolean, tapSignup: Boolean,
        tapGetStarted: Boolean, skippedAtPage: Int?
    ) {
        properties.apply {
            put("tap_login", tapLogin)
            put("tap_signup", tapSignup)
            put("tap_get_started", tapGetStarted)
            put("skipped_at_page", skippedAtPage)
        }
        analytics.track("finish_onboarding", properties)
        resetProperties()
    }

    /**
     * Maps signIn to tap_login, signUp to tap_signup, browse to tap_get_started, and product to
     * skipped_at_page.
     */
    fun trackOnboarding(signUp: Boolean, signIn: Boolean, browse: Boolean, product: Int?) =
        trackFinishOnboarding(signIn, signUp, browse, product)

    /**
     * The app name may be null, and it is sent as share_platform, while the raw platform string
     * goes under raw_platform.
     */
    fun trackShare(app: String?, platform: String, deepLink: String,
                   deepLinkType: String) {
        properties.apply {
            put("share_platform", app)
            put("raw_platform", platform)
            put("deeplink", deepLink)
            put("deeplink_type", deepLinkType)
        }
        analytics.track("share", properties)
        resetProperties()
    }

    fun trackViewProfileItem(title: String) {
        properties.apply {
            put("profile_item", title)
        }
        analytics.track("view_profile_item", properties)
        resetProperties()
    }

    /**
     * Uses a local map, so the shared field is not reset. Any sort order other than the four
     * listed, including null, is sent as null.
     */
    fun trackLeaseFilterApplied(filters: LeaseCarsFilters) {
        val properties = Properties()
        properties.apply {
            put("lease_sort", when(filters.sortOrder) {
                LeaseCarsFilters.LeaseSortOrder.LOWEST_MONTHLY_PAYMENT -> "lowest_monthly"
                LeaseCarsFilters.LeaseSortOrder.HIGHEST_MONTHLY_PAYMENT -> "highest_monthly"
                LeaseCarsFilters.LeaseSortOrder.SHORTEST_LEASE_DURATION -> "lowest_duration"
                LeaseCarsFilters.LeaseSortOrder.LONGEST_LEASE_DURATION -> "highest_duration"
                else -> null
            })
            put("lease_duration", filters.duration)
            // official_dealer, body_type and has_down_payment are always sent as null for this
            // event.
            put("official_dealer", null)
            put("make_name", filters.carMake?.name)
            put("model_name", filters.carModel?.name)
            put("monthly_payment_min", filters.rangeMin)
            put("monthly_payment_max", filters.rangeMax)
            put("body_type", null)
            put("has_down_payment", null)
        }
        analytics.track("lease_filter_applied", properties)
    }

    /**
     * success records the outcome of the check. Location is added after the car fields, then the
     * map is sent and reset.
     */
    fun trackSeezCar(success: Boolean, body: String?, make: String?, model: String?,
                     submodel: String?) {
        properties.apply {
            put("success", success)
            put("body_type_name", body)
            put("make_name", make)
            put("model_name", model)
            put("submodel_name", submodel)
        }
        addLocation(properties)
        analytics.track("seez_car", properties)
        resetProperties()
    }

    /**
     * Sends only the car's details, in a local map.
     */
    fun trackGarajiInspection(car: SaleCar) {
        val properties = Properties()
        properties.apply {
            addCarDetails(this, car)
        }
        analytics.track("garaji_inspection", properties)
    }

    /**
     * year and mileage may be null and are then sent as null. depYear is always present.
     */
    fun trackDepreciationCheck(body: String?, make: String?, model: String?, submodel: String?,
                               year: Int?, mileage: Int?, depYear: Int) {
        properties.apply {
            put("body_type_name", body)
            put("make_name", make)
            put("model_name", model)
            put("submodel_name", submodel)
            put("year", year)
            put("mileage", mileage)
            put("depreciation_year", depYear)
        }
        addLocation(properties)
        analytics.track("depreciation_check", properties)
        resetProperties()
    }

    fun trackPriceCheck(body: String?, make: String?, model: String?, submodel: String?,
                        year: Int?, mileage: Int?) {
        properties.apply {
            put("body_type_name", body)
            put("make_name", make)
            put("model_name", model)
            // A null submodel is not equal to "All", so it is still put, with a null value.
            if (submodel != "All") { // "All" is not sent as a submodel
                put("submodel_name", submodel)
            }
            put("year", year)
            put("mileage", mileage)
        }
        addLocation(properties)
        analytics.track("price_check", properties)
        resetProperties()
    }

    /**
     * Properties is a map, so the lease values put later for make_name, model_name, year and
     * car_type replace the sale car's values put earlier. The sale car remains identified by
     * car_id and source_car_id.
     */
    fun trackRecommendationTapped(car: SaleCar, recommendation: LeaseCar, type: String) {
        properties.apply {
            put("car_id", car.id)
            put("mileage", car.mileage)
            put("asking_price", car.price)
            put("negotiated_price", car.negotiated_price?.toInt())
            put("country_code", car.countryCode)
            put("currency_code", car.currency)
            put("is_featured", car.is_featured)
            put("is_certified", car.is_certified)
            put("make_name", car.make)
            put("model_name", car.model)
            put("submodel_name", car.submodel)
            put("origin_url", car.originLink)
            put("source_name", car.source?.source_name)
            put("city", car.city)
            put("new", car.isNew)
            put("year", car.year)
            put("car_type", if (car.isNew) "new" else "used")
            put("lease_id", recommendation.id)
            put("make_name", recommendation.make)
            put("model_name", recommendation.model)
            put("year", recommendation.year)
            put("car_type", "lease")
            put("down_payment", recommendation.lease_details?.down_payment)
            put("monthly_payment", recommendation.lease_details?.monthly_payment)
            put("source_car_id", car.id)
            put("recommendation_source", type)
            put("hot_deal_likelihood", car.hot_deal_likelihood)
            // The deal category is put as the object itself here, not its value.
            put("deal_score", car.deal_category)
        }
        analytics.track("recommendation_tapped", properties)
        resetProperties()
    }
}
