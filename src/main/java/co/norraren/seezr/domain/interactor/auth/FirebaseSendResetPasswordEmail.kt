/*
 * Asks Firebase to send a password-reset e-mail, starting on subscription. The forgot-password
 * event is tracked only after Firebase accepts the request, and then the Completable completes. On
 * failure it ends with Firebase's exception and nothing is tracked.
 */
package co.norraren.seezr.domain.interactor.auth

import co.norraren.seezr.analytics.AnalyticsTracker
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseSendResetPasswordEmail(
    private val auth: FirebaseAuth,
    private val analyticsTracker: AnalyticsTracker
) {

    operator fun invoke(email: String): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                auth.sendPasswordResetEmail(email).addOnCompleteListener {
                    if (it.isSuccessful) {
                        analyticsTracker.trackForgotPassword()
                        done.onComplete()
                    } else {
                        done.onError(it.exception!!)
                    }
                }
            }
    }
}
