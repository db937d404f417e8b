package co.norraren.seezr.domain.interactor.auth

import com.google.firebase.auth.FirebaseAuth

class IsUserAnonymous(private val auth: FirebaseAuth) {

    /**
     * Nobody signed in counts as anonymous too: both must log in first.
     */
    operator fun invoke(): Boolean = auth.currentUser?.isAnonymous ?: true
}
