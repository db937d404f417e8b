/*
 * Looks for a lease car to suggest in a notification about a sale car. It emits the first lease
 * car with the same submodel. It emits nothing if a notification was seen in the past week, if no
 * lease car matches, or if the match lacks a make id or a mapped make and model. Only the AE
 * operating country is served.
 */
package co.norraren.seezr.domain.interactor.carlisting

import android.content.SharedPreferences
import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.interactor.common.CarListingMappingStore
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit

class GetLeaseCarForNotification(
    private val prefs: SharedPreferences,
    private val operatingCountryStore: OperatingCountryStore,
    private val repository: IRepository,
    private val timeProvider: TimeProvider,
    private val carListingMappingStore: CarListingMappingStore
) {

    operator fun invoke(saleCar: SaleCar): Maybe<LeaseCar> {

        // A missing key reads as 0, so a notification that has never been seen passes the weekly
        // check.
        val notificationSeenDateTime = prefs.getLong("last_notification_seen_date", 0)

        // At most one notification per week (604800000 ms)
        if (timeProvider.nowUtcMs() - notificationSeenDateTime < 604800000) {
            return Maybe.empty()
        }

        val selectedCountry = operatingCountryStore.selectedCountry
            .filter { it.countryCode == "AE" }
            .firstElement()

        // If no AE country arrives within 2 seconds, this fails with a TimeoutException instead of
        // completing empty.
        return selectedCountry
            .timeout(2, TimeUnit.SECONDS)
            .flatMap { country ->
                repository
                    .getLeaseCars(perPage = 1000, makeId = saleCar.makeId, modelId = saleCar.modelId)
                    .map { it.results.filter { car -> car.submodelId == saleCar.submodelId } }
                    .filter { it.isNotEmpty() }
                    .map { it.first() }
                    .filter { car -> car.makeId != null }
            }
            .flatMap { leaseCar ->
                carListingMappingStore.map(leaseCar)
                    .filter { !it.make.isNullOrBlank() && !it.model.isNullOrBlank() }
            }
    }
}
