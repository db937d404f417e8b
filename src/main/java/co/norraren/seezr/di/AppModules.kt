/*
 * Declares the Koin dependency graph as five modules: core platform services and stores,
 * networking, persistence, domain interactors, and presentation view models. Creating a module
 * value builds nothing. Each definition runs lazily the first time the container is asked for its
 * type, and each get() inside a lambda is resolved by parameter type at that moment. Definitions
 * may therefore refer to types registered further down or in another module, but every module that
 * provides a needed type must be loaded into the same container. A single keeps one instance per
 * container, a factory builds one per request, and viewModel ties the instance to the requesting
 * owner's ViewModel store.
 */
package co.norraren.seezr.di

import android.content.Context
import android.telephony.TelephonyManager
import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.TimeProviderImpl
import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.executor.UiThread
import co.norraren.seezr.domain.httpinterceptor.CacheInterceptor
import co.norraren.seezr.domain.interactor.auth.FirebaseCreateUser
import co.norraren.seezr.domain.interactor.auth.FirebaseDeleteAnonymousUser
import co.norraren.seezr.domain.interactor.auth.FirebaseLinkWithCredential
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithCredential
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithEmail
import co.norraren.seezr.domain.interactor.auth.IsUserAnonymous
import co.norraren.seezr.domain.interactor.auth.UpdatePassword
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.GetGarajiInspectUrl
import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.interactor.common.AddSearch
import co.norraren.seezr.domain.interactor.common.GetListingsCount
import co.norraren.seezr.domain.interactor.common.GetSearch
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.IsWhatsappInstalled
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.main.ParseDeepLink
import co.norraren.seezr.domain.interactor.main.SetCountry
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.domain.logging.LoggerFactoryImpl
import co.norraren.seezr.domain.repository.ApiService
import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao
import co.norraren.seezr.country.CountryViewModel
import co.norraren.seezr.presentation.base.AndroidApplication
import co.norraren.seezr.presentation.cardetails.SaleCarsViewModel
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerViewModel
import co.norraren.seezr.presentation.carvaluation.CarValuationViewModel
import co.norraren.seezr.presentation.dealcategory.DealCategoryPresenter
import co.norraren.seezr.presentation.entry.EntryPresenter
import co.norraren.seezr.presentation.leasecars.LeaseCarsViewModelBase
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFiltersViewModel
import co.norraren.seezr.presentation.leasecars.filters.LeaseDurationViewModel
import co.norraren.seezr.presentation.listacar.ListACarViewModel
import co.norraren.seezr.presentation.mycars.MyCarsViewModel
import co.norraren.seezr.purchases.PurchasedCarsViewModel
import co.norraren.seezr.presentation.onboarding.OnboardingActivityViewModel
import co.norraren.seezr.presentation.onboarding.OnboardingSlideViewModel
import co.norraren.seezr.presentation.onlinebuying.listings.ListingDetailViewModel
import co.norraren.seezr.presentation.onlinebuying.listings.ListingsViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.OrderPurchaseFlowViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.ConfirmationViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceOptionDetailsViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceViewModel
import co.norraren.seezr.presentation.utils.AndroidResourceProvider
import co.norraren.seezr.presentation.utils.ResourceProvider
import co.norraren.uaepasslib.UaePassConfig

import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.segment.analytics.Analytics

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Holds platform handles, Firebase and analytics clients, schedulers and app-wide stores. Nearly
 * all of them are single, so every consumer shares one object for the life of the container.
 */
val coreModule = module {
    // The cast requires Koin to be started with an AndroidApplication instance. With any other
    // Application subclass, the first lookup of this type throws ClassCastException.
    single { androidApplication() as AndroidApplication }

    // A definition object passed through definition behaves like an inline block: it runs once, on
    // first lookup, and its result is kept for later requests.
    single(definition = SharedPreferencesFactory)

    // This is a factory, so getSystemService runs again on every injection instead of one
    // TelephonyManager being cached in the container.
    factory { androidContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }

    // getInstance already returns a process-wide object. Registering it as single lets consumers
    // receive it through constructor injection instead of calling getInstance themselves.
    single { FirebaseAuth.getInstance() }

    single { FirebaseInstanceId.getInstance() }

    // Analytics.with needs a Context, which androidContext() supplies only because Koin was
    // started with one. Resolving this type before that point fails.
    single { Analytics.with(androidContext()) }

    single(definition = MixpanelAnalyticsFactory)

    single { LocationServices.getFusedLocationProviderClient(androidContext()) }

    single(definition = NumberFormatFactory)

    // This is bound to the interface type, so consumers must ask for PostExecutionThread. A
    // request for UiThread itself finds no matching definition.
    single<PostExecutionThread> { UiThread() }

    single<LoggerFactory> { LoggerFactoryImpl() }

    single<ResourceProvider> { AndroidResourceProvider(androidContext()) }

    // Each of the five get() calls is resolved by its constructor parameter type. Every one of
    // those types needs a definition in a loaded module, or the first lookup of this store fails.
    single { OperatingCountryStore(get(), get(), get(), get(), get()) }

    single<TimeProvider> { TimeProviderImpl() }

    single { DeepLinkMainUriStore(get()) }

    // This is a factory, so each consumer gets its own instance rather than sharing one, unlike
    // the single definitions around it.
    factory(definition = LocationProviderDefinition)

    single(definition = UserLocationStoreDefinition)

    single(definition = FavoritesStoreDefinition)

    single(definition = SearchHistoryStoreDefinition)

    single(definition = CesarRequestsStoreDefinition)

    single { FirebaseRemoteConfig.getInstance() }

    single(definition = RemoteConfigSettingsFactory)

    single(definition = RemoteConfigStoreFactory)

    single(definition = CarListingMappingStoreFactory)

    // Schedulers are told apart by their qualifiers
    single<Scheduler>(IoScheduler) { Schedulers.io() }

    single<Scheduler>(ComputationScheduler) { Schedulers.computation() }

    // With these qualifiers in place, a plain Scheduler request that names no qualifier matches
    // none of the three definitions.
    single<Scheduler>(MainThreadScheduler) { AndroidSchedulers.mainThread() }

    single(definition = GsonFactory)

    // Because this is single, operatingCountryDao() is called once and the same DAO is shared. It
    // resolves only when dataModule is loaded into the same container as coreModule.
    single { get<AppDatabase>().operatingCountryDao() }

    // This is a bare Long, reachable only through the DefaultTimeout qualifier (BaseDefinition's
    // ActionDebounceQualifier carries the same value). Any other Long lookup will not match it.
    single(DefaultTimeout, definition = DefaultTimeoutFactory)

    single(definition = PurchaseFlowStoreFactory)

    single(definition = CarListingDefaultFiltersFactory)
}

/**
 * Builds the HTTP stack: interceptors, the client, Retrofit, then the ApiService made from
 * Retrofit. Each is single, so every request in the app goes through the same client instance.
 */
val networkModule = module {

    single(definition = TokenRefreshingInterceptorFactory)

    single(definition = RequestHeadersInterceptorFactory)

    single { CacheInterceptor() }

    single(definition = HttpClientDefinition)

    single(definition = RetrofitDefinition)

    // Retrofit.create returns a proxy that implements ApiService from its annotations. The first
    // request for ApiService also triggers creation of the Retrofit single and everything it
    // depends on.
    single { get<Retrofit>().create(ApiService::class.java) }

    single(definition = ContextHelperDefinition)

}

/**
 * Persistence layer: the Room database, a timed cache factory and the repository, all single and
 * shared by every consumer.
 */
val dataModule = module {

    // A single instance keeps one Room database per process. Room opens the file lazily, on first
    // DAO use.
    single(definition = AppDatabaseDefinition)

    // Its one dependency is resolved by parameter type on first request, after which the same
    // factory object is reused.
    single { TimedCacheFactory(get()) }

    single(definition = RepositoryDefinition)

}

/**
 * Every definition in this module is a factory, so no interactor instance is shared between
 * consumers. Anything shared reaches them only through the singles they are built from.
 */
val domainModule = module {

    factory { AddSearch(get()) }

    factory(definition = AddToContactedCarsDefinition)

    factory(definition = DetermineLoginStatusFactory)

    factory(definition = DownloadCarImageFactory)

    factory(definition = DownloadPdfFileFactory)

    factory(definition = DownloadStaticsFactory)

    factory(definition = AdIdFactory)

    factory(definition = PredictCarFactory)

    factory(definition = CarDetailsFactory)

    factory(definition = GetCarMakesDefinition)

    factory(definition = GetCarModelsDefinition)

    factory { GetCarSpecs(get()) }

    factory(definition = GetCarSubmodelsDefinition)

    factory { GetGarajiInspectUrl(get()) }

    factory(definition = GetDeepLinkForLeaseCarDefinition)

    factory { GetLoanCalculation(get()) }

    factory { EnsureCarListingHasDeepLink(get()) }

    factory(definition = GetLeaseCarDetailsDefinition)

    factory(definition = GetLeaseCarForNotificationDefinition)

    factory { GetListingsCount(get(), get()) }

    factory { GetSearch(get(), get()) }

    // UaePassConfig is registered here as a factory, so each request builds a new config object
    // from its single dependency.
    factory { UaePassConfig(get()) }

    factory { FirebaseSignInWithEmail(get()) }

    factory { FirebaseSignInWithCredential(get()) }

    factory { FirebaseDeleteAnonymousUser(get()) }

    factory { FirebaseLinkWithCredential(get()) }

    factory { FirebaseCreateUser(get()) }

    factory(definition = SendResetPasswordEmailDefinition)

    factory(definition = GetIdTokenDefinition)

    factory(definition = RegistrationTokenDefinition)

    factory(definition = IdentifyLoggedInUserDefinition)

    factory { IsUserAnonymous(get()) }

    factory { IsWhatsappInstalled(get()) }

    factory(definition = LoadAdsFactory)

    factory { ParseDeepLink(get()) }

    factory { PopulateUserPrefs(get()) }

    factory { IncrementPrefs(get()) }

    factory(definition = SavePushNotificationTokenFactory)

    factory { SetCountry(get()) }

    factory { GetContactOptions(get()) }

    factory(definition = SignInAnonymouslyFactory)

    factory { UpdatePassword(get()) }

}

/**
 * View models and presenters are created through the Android ViewModel machinery. One instance
 * lives per owner scope and survives configuration changes, while BaseDefinition is a plain single
 * shared across them.
 */
val presentationModule = module {

    single(definition = BaseDefinition)

    viewModel { CarSpecsPickerViewModel(get()) }

    viewModel(definition = CarSpecsDefinition)

    viewModel { CarValuationViewModel(get()) }

    viewModel(definition = SearchByMakeFactory)

    viewModel { CountryViewModel(get()) }

    viewModel { DealCategoryPresenter(get()) }

    viewModel(definition = PurchaseFlowFactory)

    viewModel(definition = ContactOptionsFactory)

    viewModel { FinancingViewModel(get()) }

    viewModel(definition = FinancingPresenterFactory)

    viewModel { ConfirmationViewModel(get()) }

    // Both arguments are resolved by parameter type. Swapping or adding constructor parameters
    // needs a matching change in these get() calls.
    viewModel { OrderPurchaseFlowViewModel(get(), get()) }

    viewModel(definition = InsurancePresenterDefinition)

    viewModel { InsuranceOptionDetailsViewModel(get()) }

    viewModel(definition = LeaseCarDetailsPresenterDefinition)

    viewModel(definition = LeaseCarsListPresenterDefinition)

    viewModel { LeaseCarsViewModelBase(get()) }

    viewModel { LeaseCarsFiltersViewModel(get()) }

    viewModel { LeaseDurationViewModel(get()) }

    viewModel { ListACarViewModel(get()) }

    viewModel(definition = LoanPresenterDefinition)

    viewModel { EntryPresenter(get()) }

    viewModel(definition = FinancingStepFactory)

    viewModel(definition = EntryLoginPresenterDefinition)

    viewModel(definition = EntrySignUpPresenterDefinition)

    viewModel(definition = MainPresenterDefinition)

    // Three dependencies are resolved by type at creation. A new instance appears only when the
    // owner's ViewModel store has none yet.
    viewModel { MyCarsViewModel(get(), get(), get()) }

    viewModel { PurchasedCarsViewModel(get(), get()) }

    viewModel(definition = CarListingPresenterDefinition)

    viewModel { OnboardingActivityViewModel(get()) }

    viewModel { OnboardingSlideViewModel(get()) }

    viewModel(definition = PurchaseFlowPresenterDefinition)

    // This constructor takes seven dependencies, each resolved by parameter type. Any change to
    // the constructor's parameter list needs the same change in the number of get() calls here.
    viewModel { ListingDetailViewModel(get(), get(), get(), get(), get(), get(), get()) }

    viewModel { ListingsViewModel(get()) }

    viewModel(definition = OnlineBuyingListingsDefinition)

    viewModel(definition = PurchaseStepDefinition2)

    viewModel(definition = BodyTypeDefinition)

    viewModel(definition = ProfilePresenterFactory)

    viewModel(definition = CarDetailsFactory2)

    viewModel(definition = CarDetailsDefinition)

    viewModel { SaleCarsViewModel(get()) }

    viewModel(definition = SearchCategoryPresenterFactory)

    viewModel(definition = SearchHistoryPresenterFactory)

    viewModel { InsuranceViewModel(get()) }

    viewModel(definition = SearchResultsPresenterFactory)

    viewModel(definition = CarValuationPresenterFactory2)

    viewModel(definition = ProfileDefinition)

    viewModel(definition = SplashPresenterFactory)

    // The order of definitions inside a module does not affect lookup, so new entries may go
    // anywhere. Only the registered type, and any qualifier, decides which definition a request
    // matches.
    viewModel(definition = FinancingStepDefinition2)

}
