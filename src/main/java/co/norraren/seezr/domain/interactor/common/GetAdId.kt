/*
 * Picks the ad unit id for a screen from the remote config. Ad sets are kept when their placement
 * equals the screen and they target the given make or model or are global. The last match wins,
 * using its test id in debug builds, and with no match the Maybe completes empty.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import io.reactivex.Maybe

class GetAdId(
    private val remoteConfigStore: RemoteConfigStore,
    private val isDebug: Boolean
) {
    operator fun invoke(forScreen: String, makeId: String?, modelId: String?): Maybe<String> {
        return remoteConfigStore.getRemoteConfig()
            .map {
                it.adSets.filter {
                    it.placement == forScreen
                }.filter {
                    val makeIdMatches = it.targeting.makeIds?.contains(makeId) ?: false
                    val modelIdMatches = it.targeting.modelIds?.contains(modelId) ?: false
                    val global = it.targeting.global
                    makeIdMatches || modelIdMatches || global
                }
            }
            .filter { it.isNotEmpty() }
            .map {
                val useTestMode = isDebug
                val lastElement = it.last()
                if (useTestMode) lastElement.testAdId else lastElement.adId
            }.firstElement()
    }
}
