package co.norraren.seezr.domain.interactor.auth

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class FirebaseCreateUser(private val auth: FirebaseAuth) {

    /**
     * Makes an e-mail/password account and signs in as it.
     */
    operator fun invoke(email: String, password: String): Completable {
        val done = CompletableSubject.create()
        return done
            .hide()
            .doOnSubscribe {
                auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener {
                    if (it.isSuccessful) done.onComplete() else done.onError(it.exception!!)
                }
            }
    }
}
