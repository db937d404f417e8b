/*
 * Opens the create-search screen with the given car specs, but only when a make is set. Specs
 * without a make do nothing.
 */
package co.norraren.seezr.presentation.searchcars.category

import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.presentation.base.OpenCreateSearchScreen

class CarSpecsSearchAction(private val viewModel: SearchCategoryViewModel, private val carSpecs: CarSpecs) : () -> Unit {

    override fun invoke() {
        if (carSpecs.carMake != null) {
            viewModel.dispatchCommand(OpenCreateSearchScreen(CreateSearchParams(carSpecs), null))
        }
    }
}
