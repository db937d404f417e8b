package co.norraren.seezr.listings

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.presentation.base.CancelCommand

class LoadPageAction(
    private val parent: PageResultConsumer,
    private val page: CarListingsPage,
    private val config: RemoteConfig
) : () -> Unit {

    override fun invoke() {
        with(parent.owner) {
            // Cleared before refilling, so each page replaces the previous items rather than
            // appending to them.
            carListItems.clear()
            totalPages = page.pages
            carCount = page.total
            isRefreshing = currentPage >= totalPages
            pageSize = currentPage + 1
            emitEvent(CancelCommand)
            carListItems.addAll(
                page.results.map {
                    ListingCarListingListItem(
                        listing = it,
                        canShowEstimatedPrice = !(it.source?.source_name in config.hideEstimatePriceSources)
                    )
                }
            )
        }
    }
}
