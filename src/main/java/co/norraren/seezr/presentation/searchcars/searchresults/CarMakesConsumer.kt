/*
 * Takes the loaded car makes and stores them on the results view model, then publishes their names
 * in list order. If the search has a make id that matches one of the makes, it fills the make
 * query with that make's name.
 */
package co.norraren.seezr.presentation.searchcars.searchresults

import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import io.reactivex.functions.Consumer

class CarMakesConsumer(private val owner: SearchResultsViewModel, private val searchParams: CarsListingParameters) : Consumer<List<CarMakes>> {

    override fun accept(carMakes: List<CarMakes>) {
        owner.carMakes = carMakes

        owner.makeNamesValue.value = Array(carMakes.size) { index -> carMakes[index].name }

        searchParams.makeId?.let { makeId ->

            val make = carMakes.firstOrNull { make ->
                make.id == makeId
            }

            make?.let {
                owner.searchMakeQuery.value = make.name
            }
        }
    }
}
