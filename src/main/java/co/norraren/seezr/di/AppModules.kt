package co.norraren.seezr.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import androidx.room.Room
import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.httpinterceptor.CacheInterceptor
import co.norraren.seezr.domain.httpinterceptor.RequestHeadersInterceptor
import co.norraren.seezr.domain.httpinterceptor.TokenRefreshingInterceptor
import co.norraren.seezr.domain.interactor.auth.FirebaseCreateUser
import co.norraren.seezr.domain.interactor.auth.FirebaseDeleteAnonymousUser
import co.norraren.seezr.domain.interactor.auth.FirebaseGetIdToken
import co.norraren.seezr.domain.interactor.auth.FirebaseLinkWithCredential
import co.norraren.seezr.domain.interactor.auth.FirebaseSendResetPasswordEmail
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithCredential
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithEmail
import co.norraren.seezr.domain.interactor.auth.IsUserAnonymous
import co.norraren.seezr.domain.interactor.auth.SignInAnonymously
import co.norraren.seezr.domain.interactor.auth.UpdatePassword
import co.norraren.seezr.domain.interactor.carlisting.DownloadCarImage
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink
import co.norraren.seezr.domain.interactor.carlisting.GetGarajiInspectUrl
import co.norraren.seezr.domain.interactor.carlisting.GetLeaseCarForNotification
import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import co.norraren.seezr.domain.interactor.carspecs.GetCarMakes
import co.norraren.seezr.domain.interactor.carspecs.GetCarModels
import co.norraren.seezr.domain.interactor.carspecs.GetCarSubmodels
import co.norraren.seezr.domain.interactor.common.AddSearch
import co.norraren.seezr.domain.interactor.common.AddToContactedCarsDB
import co.norraren.seezr.domain.interactor.common.CarListingMappingStore
import co.norraren.seezr.domain.interactor.common.CesarRequestsStore
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.GetAdId
import co.norraren.seezr.domain.interactor.common.GetDeepLinkForLeaseCar
import co.norraren.seezr.domain.interactor.common.GetListingsCount
import co.norraren.seezr.domain.interactor.common.GetSearch
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.IsWhatsappInstalled
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs
import co.norraren.seezr.domain.interactor.common.PredictCar
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.leasecars.GetLeaseCarDetails
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.domain.interactor.main.GetCarDetails
import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.main.ParseDeepLink
import co.norraren.seezr.domain.interactor.main.SetCountry
import co.norraren.seezr.domain.interactor.onlinebuying.DownloadPdfFile
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.interactor.splash.DetermineLoginStatus
import co.norraren.seezr.domain.interactor.splash.DownloadStatics
import co.norraren.seezr.domain.interactor.splash.GetFirebaseRegistrationToken
import co.norraren.seezr.domain.interactor.splash.IdentifyLoggedInUser
import co.norraren.seezr.domain.interactor.splash.SavePushNotificationToken
import co.norraren.seezr.domain.location.LocationProvider
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.repository.ApiService
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.repository.Repository
import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao
import co.norraren.seezr.country.CountryViewModel
import co.norraren.seezr.favorites.FavoritesViewModel
import co.norraren.seezr.hotdeals.HotDealsViewModel
import co.norraren.seezr.listings.CarListingViewModel
import co.norraren.seezr.presentation.error.SearchHistoryViewModel
import co.norraren.seezr.presentation.base.AndroidApplication
import co.norraren.seezr.presentation.base.UiThread
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.cardetails.CarDetailsInfoViewModel
import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel
import co.norraren.seezr.presentation.cardetails.SaleCarsViewModel
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerViewModel
import co.norraren.seezr.presentation.carspecs.CarSpecsViewModel
import co.norraren.seezr.presentation.carvaluation.CarValuationResultViewModel
import co.norraren.seezr.presentation.carvaluation.CarValuationViewModel
import co.norraren.seezr.presentation.dealcategory.DealCategoryPresenter
import co.norraren.seezr.presentation.entry.EntryPresenter
import co.norraren.seezr.presentation.entry.LoginViewModel
import co.norraren.seezr.presentation.entry.SignUpViewModel
import co.norraren.seezr.presentation.leasecars.LeaseCarDetailsViewModel
import co.norraren.seezr.presentation.leasecars.LeaseCarsViewModel
import co.norraren.seezr.presentation.leasecars.LeaseCarsViewModelBase
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFiltersViewModel
import co.norraren.seezr.presentation.leasecars.filters.LeaseDurationViewModel
import co.norraren.seezr.presentation.listacar.ListACarViewModel
import co.norraren.seezr.presentation.loan.LoanViewModel
import co.norraren.seezr.presentation.main.MainPresenter
import co.norraren.seezr.presentation.mycars.MyCarsViewModel
import co.norraren.seezr.presentation.onboarding.OnboardingActivityViewModel
import co.norraren.seezr.presentation.onboarding.OnboardingSlideViewModel
import co.norraren.seezr.presentation.onlinebuying.listings.ListingDetailViewModel
import co.norraren.seezr.presentation.onlinebuying.listings.ListingsViewModel
import co.norraren.seezr.presentation.onlinebuying.listings.OnlineListingsPager
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.OrderPurchaseFlowViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.UaePassPurchaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.delivery.DeliveryStepViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.ConfirmationViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingDetailsViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingFormViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingOffersViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceOptionDetailsViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.registration.RegistrationViewModel
import co.norraren.seezr.presentation.profile.ChangePasswordViewModel
import co.norraren.seezr.presentation.profile.OperatingCountryViewModel
import co.norraren.seezr.presentation.searchcars.bodytype.BodyTypeViewModel
import co.norraren.seezr.presentation.searchcars.bymake.CarsFilterViewModel
import co.norraren.seezr.presentation.searchcars.category.SearchCategoryViewModel
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsViewModel
import co.norraren.seezr.presentation.splash.SplashViewModel
import co.norraren.seezr.presentation.utils.Checkable
import co.norraren.seezr.presentation.utils.ResourceProvider
import co.norraren.uaepasslib.UaePassConfig

import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.segment.analytics.Analytics

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * App-wide definitions. Each `single` is built once, on first lookup, and kept for the whole life
 * of the Koin application. Each `factory` builds a new instance on every lookup.
 */
val coreModule = module {
    // The cast throws a ClassCastException at first lookup if the application class declared in
    // the manifest is not an AndroidApplication.
    single { androidApplication() as AndroidApplication }

    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }

    // This is a factory, so getSystemService runs again on every injection instead of caching one
    // TelephonyManager.
    factory { androidContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }

    single { FirebaseAuth.getInstance() }

    single { FirebaseInstanceId.getInstance() }

    single { Analytics.with(androidContext()) }

    single { AnalyticsTracker(get()) }

    single { LocationServices.getFusedLocationProviderClient(androidContext()) }

    // The instance follows the default locale at its first lookup. A later locale change is not
    // picked up by this cached instance.
    single { NumberFormat.getInstance() }

    single<PostExecutionThread> { UiThread() }

    single { LoggerFactory() }

    single { ResourceProvider(androidContext()) }

    single { OperatingCountryStore(get()) }

    single { TimeProvider() }

    single { DeepLinkMainUriStore() }

    // LocationProvider is rebuilt on each injection, while UserLocationStore below stays a single
    // shared instance.
    factory { LocationProvider(get()) }

    single { UserLocationStore(get()) }

    single { FavoritesStore(get()) }

    single { SearchHistoryStore(get()) }

    single { CesarRequestsStore(get()) }

    single { FirebaseRemoteConfig.getInstance() }

    single { FirebaseRemoteConfigSettings.Builder().build() }

    single { RemoteConfigStore(get(), get()) }

    single { CarListingMappingStore(get()) }

    // Schedulers are told apart by their qualifiers
    single<Scheduler>(IoScheduler) { Schedulers.io() }

    // An unqualified get<Scheduler>() finds none of these three, because every Scheduler
    // definition carries a qualifier.
    single<Scheduler>(ComputationScheduler) { Schedulers.computation() }

    single<Scheduler>(MainThreadScheduler) { AndroidSchedulers.mainThread() }

    single { Gson() }

    // The DAO comes from the AppDatabase defined in dataModule. That module must be loaded
    // alongside this one, or the first lookup fails.
    single { get<AppDatabase>().operatingCountryDao() }

    // This is a bare Long, reachable only through the DefaultTimeout qualifier. Any other Long
    // lookup will not match it.
    single(DefaultTimeout) { 30L }

    single { PurchaseFlowStore() }

    single { CarListingDefaultFilters() }
}

/**
 * HTTP stack. The client, Retrofit and ApiService are each built once and shared.
 */
val networkModule = module {

    single { TokenRefreshingInterceptor(get()) }

    single { RequestHeadersInterceptor(get()) }

    single { CacheInterceptor() }

    // Application interceptors run in the order they are added. RequestHeadersInterceptor
    // therefore sees the request first, and TokenRefreshingInterceptor sees it with those headers
    // already set. CacheInterceptor is a network interceptor, so it runs last, only when a request
    // actually goes to the network.
    single {
        OkHttpClient.Builder()
            .addInterceptor(get<RequestHeadersInterceptor>())
            .addInterceptor(get<TokenRefreshingInterceptor>())
            .addNetworkInterceptor(get<CacheInterceptor>())
            .build()
    }

    // Retrofit requires the base URL to end with "/". Relative endpoint paths in ApiService
    // resolve against it.
    single {
        Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
    }

    // Only one ApiService proxy exists per Koin application.
    single { get<Retrofit>().create(ApiService::class.java) }

    single { Checkable(androidContext()) }

}

val dataModule = module {

    // A single instance keeps one Room database per process. The file name "app_database" decides
    // which on-disk database opens, so renaming it leaves earlier data behind. Room opens the file
    // lazily, on first DAO use.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "app_database").build() }

    single { TimedCacheFactory(get()) }

    // Bound only as IRepository. A lookup of the concrete Repository type finds no definition.
    single<IRepository> { Repository(get(), get()) }

}

/**
 * Use cases are factories. Each consumer gets its own instance, so nothing held inside one is
 * shared between screens.
 */
val domainModule = module {

    factory { AddSearch(get()) }

    factory { AddToContactedCarsDB(get()) }

    factory { DetermineLoginStatus(get()) }

    factory { DownloadCarImage(get()) }

    factory { DownloadPdfFile(get()) }

    factory { DownloadStatics(get()) }

    factory { GetAdId(get()) }

    factory { PredictCar(get()) }

    factory { GetCarDetails(get()) }

    factory { GetCarMakes(get()) }

    factory { GetCarModels(get()) }

    factory { GetCarSpecs(get()) }

    factory { GetCarSubmodels(get()) }

    factory { GetGarajiInspectUrl(get()) }

    factory { GetDeepLinkForLeaseCar(get()) }

    factory { GetLoanCalculation(get()) }

    factory { EnsureCarListingHasDeepLink(get()) }

    factory { GetLeaseCarDetails(get()) }

    factory { GetLeaseCarForNotification(get()) }

    factory { GetListingsCount(get()) }

    factory { GetSearch(get()) }

    factory { UaePassConfig(get()) }

    factory { FirebaseSignInWithEmail(get()) }

    factory { FirebaseSignInWithCredential(get()) }

    factory { FirebaseDeleteAnonymousUser(get()) }

    factory { FirebaseLinkWithCredential(get()) }

    factory { FirebaseCreateUser(get()) }

    factory { FirebaseSendResetPasswordEmail(get()) }

    factory { FirebaseGetIdToken(get()) }

    factory { GetFirebaseRegistrationToken(get()) }

    factory { IdentifyLoggedInUser(get()) }

    factory { IsUserAnonymous(get()) }

    factory { IsWhatsappInstalled(get()) }

    factory { LoadAds(get()) }

    factory { ParseDeepLink(get()) }

    factory { PopulateUserPrefs(get()) }

    factory { IncrementPrefs(get()) }

    factory { SavePushNotificationToken(get()) }

    factory { SetCountry(get()) }

    factory { GetContactOptions(get()) }

    factory { SignInAnonymously(get()) }

    factory { UpdatePassword(get()) }

}

/**
 * `viewModel` definitions are kept in the requesting owner's ViewModelStore. They survive
 * configuration changes and are cleared with that owner. Their get() calls resolve when the
 * ViewModel is first created.
 */
val presentationModule = module {

    // Declared with `single`, so this is one app-wide object held by Koin, not by any
    // ViewModelStore.
    single { BaseViewModel() }

    viewModel { CarSpecsPickerViewModel(get()) }

    viewModel { CarSpecsViewModel(get()) }

    viewModel { CarValuationViewModel(get()) }

    viewModel { CarsFilterViewModel(get()) }

    viewModel { CountryViewModel(get()) }

    viewModel { DealCategoryPresenter(get()) }

    viewModel { DeliveryStepViewModel(get()) }

    viewModel { FavoritesViewModel(get()) }

    viewModel { FinancingViewModel(get()) }

    viewModel { FinancingOffersViewModel(get()) }

    viewModel { ConfirmationViewModel(get()) }

    viewModel { CarListingViewModel(get()) }

    viewModel { OrderPurchaseFlowViewModel(get()) }

    viewModel { InsuranceFormViewModel(get()) }

    viewModel { InsuranceOptionDetailsViewModel(get()) }

    viewModel { LeaseCarDetailsViewModel(get()) }

    viewModel { LeaseCarsViewModel(get()) }

    viewModel { LeaseCarsViewModelBase(get()) }

    viewModel { LeaseCarsFiltersViewModel(get()) }

    viewModel { LeaseDurationViewModel(get()) }

    viewModel { ListACarViewModel(get()) }

    viewModel { LoanViewModel(get()) }

    viewModel { EntryPresenter(get()) }

    viewModel { FinancingDetailsViewModel(get()) }

    viewModel { LoginViewModel(get()) }

    viewModel { SignUpViewModel(get()) }

    viewModel { MainPresenter(get()) }

    viewModel { MyCarsViewModel(get()) }

    viewModel { HotDealsViewModel(get()) }

    viewModel { OnboardingActivityViewModel(get()) }

    viewModel { OnboardingSlideViewModel(get()) }

    viewModel { UaePassPurchaseViewModel(get()) }

    viewModel { ListingDetailViewModel(get()) }

    viewModel { ListingsViewModel(get()) }

    viewModel { OnlineListingsPager(get()) }

    viewModel { RegistrationViewModel(get()) }

    viewModel { BodyTypeViewModel(get()) }

    viewModel { ChangePasswordViewModel(get()) }

    viewModel { CarDetailsViewModel(get()) }

    viewModel { CarDetailsInfoViewModel(get()) }

    viewModel { SaleCarsViewModel(get()) }

    viewModel { SearchCategoryViewModel(get()) }

    viewModel { SearchHistoryViewModel(get()) }

    viewModel { InsuranceViewModel(get()) }

    viewModel { SearchResultsViewModel(get()) }

    viewModel { CarValuationResultViewModel(get()) }

    viewModel { OperatingCountryViewModel(get()) }

    viewModel { SplashViewModel(get()) }

    viewModel { FinancingFormViewModel(get()) }

}
