/*
 * Deletes the signed-in anonymous Firebase user as a Completable. The current-user check and the
 * delete run on subscription, not when invoke is called. A failed delete ends the Completable with
 * Firebase's exception.
 */
package co.norraren.seezr.domain.interactor.auth

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseDeleteAnonymousUser(private val auth: FirebaseAuth) {

    /**
     * Completes at once when nobody or a non-anonymous user is signed in.
     */
    operator fun invoke(): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                val user = auth.currentUser
                if (user?.isAnonymous == true) {
                    user.delete().addOnCompleteListener {
                        if (it.isSuccessful) done.onComplete() else done.onError(it.exception!!)
                    }
                } else {
                    done.onComplete()
                }
            }
    }
}
