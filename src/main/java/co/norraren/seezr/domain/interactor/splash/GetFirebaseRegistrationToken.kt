/*
 * Declares fetching the Firebase registration token as a Single that emits the token string.
 */
package co.norraren.seezr.domain.interactor.splash

import io.reactivex.Single

interface GetFirebaseRegistrationToken {
    operator fun invoke(): Single<String>
}
