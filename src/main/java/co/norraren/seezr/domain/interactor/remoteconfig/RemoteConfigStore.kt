package co.norraren.seezr.domain.interactor.remoteconfig

import g.a.b
import g.a.r

/**
 * init and getRemoteConfig return the b and r types, not a RemoteConfig directly.
 */
interface RemoteConfigStore {

    fun init(): b

    fun getRemoteConfig(): r<RemoteConfig>

}
