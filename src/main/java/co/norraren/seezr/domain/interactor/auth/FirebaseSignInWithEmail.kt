package co.norraren.seezr.domain.interactor.auth

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseSignInWithEmail(private val auth: FirebaseAuth) {

    /**
     * Fails with the Firebase exception itself, which the login screen tells apart by type.
     */
    operator fun invoke(email: String, password: String): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                auth.signInWithEmailAndPassword(email, password).addOnCompleteListener {
                    if (it.isSuccessful) done.onComplete() else done.onError(it.exception!!)
                }
            }
    }
}
