/*
 * Changes the signed-in Firebase user's password as a lazy Completable: subscribing
 * re-authenticates with the email and current password, and the re-authentication listener then
 * calls updatePassword. Both steps report to one CompletableSubject, which completes on success or
 * errors with the task's exception wrapped in Error.
 */
package co.norraren.seezr.domain.interactor.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class UpdatePassword(private val auth: FirebaseAuth) {

    /**
     * Read from auth on every access, so each step sees whoever is signed in at that moment.
     */
    val user
        get() = auth.currentUser

    operator fun invoke(email: String, currentPassword: String, newPassword: String): Completable {

        val done = CompletableSubject.create()

        // Runs after re-authentication; only then is the password changed
        val completionListener = OnCompleteListener<Void> {
            if (it.isSuccessful) {
                user?.let {
                    it.updatePassword(newPassword)
                        ?.also {

                            it.addOnCompleteListener {
                                if (it.isSuccessful) {
                                    done.onComplete()
                                } else {
                                    done.onError(Error(it.exception))
                                }
                            }
                        }
                } ?: done.onError(Error("No user is signed in"))
            } else {
                done.onError(Error(it.exception))
            }
        }

        // hide() stops callers from casting back to the subject. The work starts in doOnSubscribe,
        // so nothing happens until subscription, and each subscription starts a new
        // re-authentication.
        return done
            .hide()
            .doOnSubscribe {
                user?.let {
                    val authCredentials = EmailAuthProvider.getCredential(email, currentPassword)
                    it.reauthenticate(authCredentials)
                        ?.addOnCompleteListener(completionListener)
                } ?: done.onError(Error("No user is signed in"))
            }

    }
}
