/*
 * Reads the current user's ID token on subscription. It then hands the user, the provider name and
 * the token to PopulateUserPrefs and reports the login to analytics before completing. Both side
 * effects run only on success; a failed token fetch ends the Completable with Firebase's
 * exception.
 */
package co.norraren.seezr.domain.interactor.auth

import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseGetIdToken(
    private val auth: FirebaseAuth,
    private val populateUserPrefs: PopulateUserPrefs,
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Stores the signed-in user's session (ID token and the details loginProvider keeps) in prefs
     * and tracks the login.
     */
    operator fun invoke(loginProvider: String): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                // A signed-in user is required; with nobody signed in, !! throws on subscription.
                val user = auth.currentUser!!
                // false returns the cached token unless it has expired, rather than forcing a
                // refresh.
                user.getIdToken(false).addOnCompleteListener {
                    if (it.isSuccessful) {
                        // A successful task with no result passes a null token through.
                        populateUserPrefs(user, loginProvider, it.result?.token)
                        analyticsTracker.trackLogin(user, loginProvider)
                        done.onComplete()
                    } else {
                        done.onError(it.exception!!)
                    }
                }
            }
    }
}
