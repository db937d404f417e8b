/*
 * Signs in as a new anonymous Firebase user on subscription, then fetches that user's ID token and
 * stores the session through PopulateUserPrefs before emitting true. The two failures behave
 * differently: a failed sign-in, or one that leaves no current user, emits false, while a failed
 * token fetch ends the Single with Firebase's exception.
 */
package co.norraren.seezr.domain.interactor.auth

import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class SignInAnonymouslyImpl(
    private val firebaseAuth: FirebaseAuth,
    private val populateUserPrefs: PopulateUserPrefs
) : SignInAnonymously {

    override operator fun invoke(): Single<Boolean> {
        val done = SingleSubject.create<Boolean>()
        return done
            .hide()
            .doOnSubscribe {
                firebaseAuth.signInAnonymously().addOnCompleteListener { signIn ->
                    val user = firebaseAuth.currentUser
                    // The user is read back from FirebaseAuth, not from the sign-in result, so a
                    // missing current user counts as a failed sign-in.
                    if (signIn.isSuccessful && user != null) {
                        // The session is stored as "Anonymous" with the new user's ID token, as
                        // the other anonymous sign-ins do.
                        user.getIdToken(false).addOnCompleteListener {
                            if (it.isSuccessful) {
                                populateUserPrefs(user, "Anonymous", it.result?.token)
                                done.onSuccess(true)
                            } else {
                                done.onError(it.exception!!)
                            }
                        }
                    } else {
                        // This failure is reported as a value, not an error, so callers must check
                        // the Boolean.
                        done.onSuccess(false)
                    }
                }
            }
    }
}
