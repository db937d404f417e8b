/*
 * Koin factory for SplashViewModel. It gathers the collaborators for the static data download,
 * Firebase token fetch and save, login status, anonymous sign-in, network check, deep link store,
 * shared preferences and logged-in user identification. Each dependency is resolved from the
 * calling scope by the declared type of its local and then passed by name, so the order of the
 * locals does not matter.
 */
package co.norraren.seezr.di

import android.content.SharedPreferences
import co.norraren.seezr.domain.interactor.auth.SignInAnonymously
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.domain.interactor.splash.DetermineLoginStatus
import co.norraren.seezr.domain.interactor.splash.DownloadStatics
import co.norraren.seezr.domain.interactor.splash.GetFirebaseRegistrationToken
import co.norraren.seezr.domain.interactor.splash.IdentifyLoggedInUser
import co.norraren.seezr.domain.interactor.splash.SavePushNotificationToken
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.splash.SplashViewModel
import co.norraren.seezr.presentation.utils.Checkable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashPresenterFactory : (Scope, DefinitionParameters) -> SplashViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SplashViewModel {
        val baseDependencies: BaseViewModel.Dependencies = scope.get()
        // This local is named presetInteractor but is passed as downloadStatics. The local name
        // has no effect on resolution, which goes by the DownloadStatics type alone.
        val presetInteractor: DownloadStatics = scope.get()
        // The Checkable binding becomes the view model's network availability checker.
        val networkHandler: Checkable = scope.get()
        val getFirebaseRegistrationToken: GetFirebaseRegistrationToken = scope.get()
        val savePushNotificationToken: SavePushNotificationToken = scope.get()
        val determineLoginStatus: DetermineLoginStatus = scope.get()
        val signInAnonymously: SignInAnonymously = scope.get()
        val deepLinkMainUriStore: DeepLinkMainUriStore = scope.get()
        val preferences: SharedPreferences = scope.get()
        val identifyLoggedInUser: IdentifyLoggedInUser = scope.get()
        // If any of the ten types has no binding, scope.get() throws above and no view model is
        // built.
        return SplashViewModel(
            baseDependencies = baseDependencies,
            downloadStatics = presetInteractor,
            getFirebaseRegistrationToken = getFirebaseRegistrationToken,
            savePushNotificationToken = savePushNotificationToken,
            determineLoginStatus = determineLoginStatus,
            signInAnonymously = signInAnonymously,
            networkAvailabilityChecker = networkHandler,
            deepLinkMainUriStore = deepLinkMainUriStore,
            prefs = preferences,
            identifyLoggedInUser = identifyLoggedInUser
        )
    }
}
