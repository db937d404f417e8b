/*
 * Wraps Firebase account creation in a Completable. Nothing runs until subscription; then the
 * account is created and its display name is set, and the subject completes only after both steps
 * succeed. Each new subscription starts the calls again on the same subject.
 */
package co.norraren.seezr.domain.interactor.auth

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseCreateUser(private val auth: FirebaseAuth) {

    /**
     * Makes an e-mail/password account under the user's full name and signs in as it.
     */
    operator fun invoke(email: String, password: String, fullName: String): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                // A failed creation ends the Completable with Firebase's exception, and the
                // profile update is not attempted.
                auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener { created ->
                    if (!created.isSuccessful) return@addOnCompleteListener done.onError(created.exception!!)
                    // The display name is set on the user that the creation returns. If this
                    // update fails, the Completable fails even though the account already exists.
                    created.result!!.user!!
                        .updateProfile(UserProfileChangeRequest.Builder().setDisplayName(fullName).build())
                        .addOnCompleteListener { if (it.isSuccessful) done.onComplete() else done.onError(it.exception!!) }
                }
            }
    }
}
