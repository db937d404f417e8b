/*
 * Signs in to Firebase with a credential on subscription and mirrors the task's outcome:
 * completion on success, Firebase's exception on failure. Unlike FirebaseLinkWithCredential, it
 * reads no current user first.
 */
package co.norraren.seezr.domain.interactor.auth

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseSignInWithCredential(private val auth: FirebaseAuth) {

    operator fun invoke(credential: AuthCredential): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                auth.signInWithCredential(credential).addOnCompleteListener {
                    if (it.isSuccessful) done.onComplete() else done.onError(it.exception!!)
                }
            }
    }
}
