package co.norraren.seezr.domain.interactor.auth

import io.reactivex.Single

/**
 * Signs in as a new anonymous Firebase user; emits false when the sign-in fails.
 */
interface SignInAnonymously {
    operator fun invoke(): Single<Boolean>
}
