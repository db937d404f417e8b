/*
 * Stateless singleton BiFunction that pairs a listings page with the remote config, so a zip emits
 * both as one value for PageResultConsumer to unpack.
 */
package co.norraren.seezr.listings

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import io.reactivex.functions.BiFunction

object ListingsConfigZipper : BiFunction<CarListingsPage<*>, RemoteConfig, Pair<CarListingsPage<*>, RemoteConfig>> {

    override fun apply(listings: CarListingsPage<*>, remoteConfig: RemoteConfig) =
        listings to remoteConfig
}
