/*
 * Never yields a position, because every call returns a Maybe that completes without a value.
 */
package co.norraren.seezr.domain.location

import io.reactivex.Maybe

/** @suppress */
internal class NoOpLocationProvider : LocationProvider {
    override fun takeLocation(): Maybe<Pair<Double, Double>> {
        return Maybe.empty()
    }
}
