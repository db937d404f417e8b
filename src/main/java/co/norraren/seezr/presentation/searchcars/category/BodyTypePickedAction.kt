/*
 * Runs when a body type is picked. If the view model is already loading, it only logs a warning.
 * Otherwise it starts a search for that one body type, tagged with the body-type search category.
 */
package co.norraren.seezr.presentation.searchcars.category

import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.models.requests.CarsListingParameters

class BodyTypePickedAction(private val viewModel: SearchCategoryViewModel, private val bodyType: String) : () -> Unit {

    override fun invoke() {
        if (viewModel.loading.value == true) {
            viewModel.logWarning("onBodyTypePicked called but is already loading.")
        }
        else {
            val searchParams = CarsListingParameters(bodyTypes = listOf(bodyType))
            viewModel.launchSearch(searchParams, AnalyticsTracker.SearchCategory.BODY_TYPE)
        }
    }
}
