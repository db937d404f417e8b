/*
 * Decides where the app goes after the splash. With a network it ensures a signed-in session,
 * loads statics, registers the push token, then picks main or onboarding; without one it asks for
 * the no-internet dialog. Both entry points share the same network check and the same routing
 * chain, whose outcome reaches the activity only as commands. The chosen deep link is saved in
 * deepLinkMainUriStore.
 */
package co.norraren.seezr.presentation.splash

import android.content.SharedPreferences
import android.net.Uri
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.auth.SignInAnonymously
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.domain.interactor.splash.DetermineLoginStatus
import co.norraren.seezr.domain.interactor.splash.DownloadStatics
import co.norraren.seezr.domain.interactor.splash.GetFirebaseRegistrationToken
import co.norraren.seezr.domain.interactor.splash.IdentifyLoggedInUser
import co.norraren.seezr.domain.interactor.splash.SavePushNotificationToken
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ShowNoInternetDialog
import co.norraren.seezr.presentation.base.OpenMain
import co.norraren.seezr.presentation.base.OpenOnboarding
import co.norraren.seezr.presentation.utils.Checkable
import io.reactivex.Single
import org.koin.core.component.KoinComponent

class SplashViewModel internal constructor(
        baseDependencies: BaseViewModel.Dependencies,
        private val downloadStatics: DownloadStatics,
        private val getFirebaseRegistrationToken: GetFirebaseRegistrationToken,
        private val savePushNotificationToken: SavePushNotificationToken,
        private val determineLoginStatus: DetermineLoginStatus,
        private val signInAnonymously: SignInAnonymously,
        private val identifyLoggedInUser: IdentifyLoggedInUser,
        private val networkAvailabilityChecker: Checkable,
        private val deepLinkMainUriStore: DeepLinkMainUriStore,
        private val prefs: SharedPreferences) : BaseViewModel(baseDependencies), KoinComponent {

    /**
     * Custom scheme read once from resources; intent links with this scheme, https or http are the
     * only ones kept.
     */
    private val appScheme by lazy { resourceProvider.getString(R.string.seez_scheme) }

    fun onRetry(intentData: Uri?) {
        if (networkAvailabilityChecker.isChecked())
            routeFromIntent(intentData)
        else sendCommand(ShowNoInternetDialog)
    }

    fun handleLaunchUri(intentData: Uri?) {
        if (networkAvailabilityChecker.isChecked())
            routeFromIntent(intentData)
        else sendCommand(ShowNoInternetDialog)
    }

    private fun routeFromIntent(intentData: Uri?) {
        addSubscription {
            determineLoginStatus()
                    .subscribeOn(uiScheduler)
                    .observeOn(uiScheduler)
                    .flatMap { isLoggedIn ->
                        seezTracker.reportAdvertisingId()
                        // The advertising id is reported first either way. A user already logged
                        // in skips anonymous sign-in; otherwise its result decides the rest, and a
                        // false result ends the chain with false and the no-internet dialog.
                        if (isLoggedIn) Single.just(true)
                        else signInAnonymously().subscribeOn(uiScheduler)
                    }
                    .flatMap { isLoggedIn ->
                        if (isLoggedIn) {
                            // Statics must finish downloading before the token step; an error from
                            // downloadStatics fails the chain and ends in the no-internet dialog,
                            // while token errors are swallowed.
                            identifyLoggedInUser()
                            // A failure to save the push token does not block the start. Both
                            // calls go out on io: the token interceptor waits for a main-thread
                            // listener, and Task results arrive on the main thread.
                            downloadStatics().subscribeOn(ioScheduler)
                                    .andThen(getFirebaseRegistrationToken()
                                            .flatMapCompletable { savePushNotificationToken(it).subscribeOn(ioScheduler).observeOn(uiScheduler) }
                                            .onErrorComplete())
                                    .toSingle { true }
                        } else Single.just(false)
                    }
                    .subscribe({ loggedIn ->
                        if (loggedIn) {
                            // A stored deep link wins; otherwise only app-scheme or web links from the intent are kept
                            val resolvedUri = deepLinkMainUriStore.get()
                                    ?.takeIf { it.isNotEmpty() }
                                    ?: intentData?.takeIf { it.scheme == appScheme || it.scheme == "https" || it.scheme == "http" }?.toString()?.also {
                                        // Saving the intent link makes it the stored link, which a
                                        // later run of this chain prefers over any intent.
                                        deepLinkMainUriStore.set(it)
                                    }
                            // Onboarding shows only when the slider was never seen and no link
                            // resolved; for example, a first launch opened from an http link goes
                            // straight to main.
                            if (prefs.getBoolean("onboarding_slider_seen", false) || !resolvedUri.isNullOrBlank())
                                sendCommand(OpenMain)
                            else sendCommand(OpenOnboarding)
                        }
                        else sendCommand(ShowNoInternetDialog)
                    }, {
                        // Any error in the chain, from login status through statics, is shown as
                        // the no-internet dialog, so the user can retry.
                        it.printStackTrace()
                        sendCommand(ShowNoInternetDialog)
                    })
        }
    }

}
