/*
 * Supplies an optional one-shot position as a latitude/longitude pair.
 */
package co.norraren.seezr.domain.location

import io.reactivex.Maybe

interface LocationProvider {

    fun takeLocation(): Maybe<Pair<Double, Double>>
}
