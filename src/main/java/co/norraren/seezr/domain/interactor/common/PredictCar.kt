/*
 * Sends the uploaded request parts for a car prediction and, when the response names a make,
 * fetches the specs for that make and the predicted model.
 */
package co.norraren.seezr.domain.interactor.common

import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Single
import okhttp3.RequestBody

class PredictCar(private val repository: IRepository, private val getCarSpecs: GetCarSpecs) {
    operator fun invoke(paramsMap: Map<String, @JvmSuppressWildcards RequestBody>): Single<CarSpecs> =
            repository.predictCar(paramsMap).flatMap { car ->
                if (car.body()?.config?.make?.id != null) {
                    val modelId: String? = car.body()?.config?.model?.id
                    getCarSpecs(car.body()?.config?.make?.id!!, modelId, null)
                } else {
                    // A missing body, config or make gives an empty CarSpecs instead of an error.
                    Single.just(CarSpecs())
                }
            }
}
