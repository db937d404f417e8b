package co.norraren.seezr.domain.interactor.main

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Single

/**
 * Loads one sale car by its listing id, for the car and listing deep links.
 */
class GetCarDetails(private val repository: IRepository, getCarSpecs: GetCarSpecs) {
    operator fun invoke(carId: String): Single<SaleCar> = repository.getSaleCar(carId).map { it.result }
}
