package co.norraren.seezr.domain.interactor.remoteconfig

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * init and getRemoteConfig return a Completable and an Observable, not a RemoteConfig directly.
 */
interface RemoteConfigStore {

    fun init(): Completable

    fun getRemoteConfig(): Observable<RemoteConfig>

}
