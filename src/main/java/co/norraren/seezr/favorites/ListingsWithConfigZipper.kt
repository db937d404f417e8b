/*
 * Pairs a page of sale car listings with the remote config, so Single.zip can deliver both as one
 * value. FavoritesViewModel then splits the pair into the page and the configs.
 */
package co.norraren.seezr.favorites

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import io.reactivex.functions.BiFunction

object ListingsWithConfigZipper : BiFunction<CarListingsPage<SaleCar>, RemoteConfig, Pair<CarListingsPage<SaleCar>, RemoteConfig>> {
    override fun apply(listings: CarListingsPage<SaleCar>, remoteConfig: RemoteConfig): Pair<CarListingsPage<SaleCar>, RemoteConfig> {
        // The order matters: the listings come first and the config second, matching how the
        // subscriber destructures the pair.
        return Pair(listings, remoteConfig)
    }
}
