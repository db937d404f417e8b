/*
 * For a selected sale car, logs a search to analytics and then opens search results keyed by the
 * car's id. Both steps use the scope's listing parameters.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.OpenSearchResultsScreenForDeepLink
import io.reactivex.functions.Consumer

class CarSelectionSuccessHandler(private val parent: CarSelectionScope) : Consumer<SaleCar> {

    override fun accept(p1: SaleCar) {
        // Tracking runs before the command is dispatched.
        MainPresenter.getAnalyticsTracker(parent.presenter)
            .trackSearch(p1, parent.trackingSource, parent.carsListingParameters)
        MainPresenter.dispatchCommand(parent
            .presenter,
            OpenSearchResultsScreenForDeepLink(p1.id, parent.carsListingParameters))
    }

}
