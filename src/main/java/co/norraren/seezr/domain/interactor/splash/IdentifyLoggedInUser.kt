/*
 * Sends the signed-in, non-anonymous Firebase user to the analytics tracker. It returns null when
 * there is no user or the user is anonymous, and Unit otherwise.
 */
package co.norraren.seezr.domain.interactor.splash

import co.norraren.seezr.analytics.AnalyticsTracker
import com.google.firebase.auth.FirebaseAuth

class IdentifyLoggedInUser(
    private val seezTracker: AnalyticsTracker,
    private val firebaseAuth: FirebaseAuth
) {

    operator fun invoke(): Unit? {
        return firebaseAuth.currentUser?.let {
            if (!it.isAnonymous) {
                seezTracker.identifyUser(it)
            } else {
                null
            }
        }
    }
}
