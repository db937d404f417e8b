/*
 * Links a credential to the current Firebase user as a Completable that starts on subscription. It
 * completes when Firebase reports success and fails with Firebase's exception otherwise.
 */
package co.norraren.seezr.domain.interactor.auth

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseLinkWithCredential(private val auth: FirebaseAuth) {

    /**
     * Adds the credential to the signed-in user, so an anonymous user keeps its uid.
     */
    operator fun invoke(credential: AuthCredential): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                // A signed-in user is required, since currentUser!! throws when nobody is signed
                // in.
                auth.currentUser!!.linkWithCredential(credential).addOnCompleteListener {
                    if (it.isSuccessful) done.onComplete() else done.onError(it.exception!!)
                }
            }
    }
}
