package co.norraren.seezr.listings

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import co.norraren.seezr.presentation.base.CancelCommand

class LoadPageAction<T : CarListing<T>>(
    private val parent: PageResultConsumer<T>,
    private val page: CarListingsPage<T>,
    private val config: RemoteConfig
) : () -> Unit {

    override fun invoke() {
        with(parent.owner) {
            // The first page (a load, a reload or a new sort) replaces the items and scrolls to the
            // top; each later page is appended to them.
            if (currentPage == 1) {
                carListItems.clear()
                emitEvent(CancelCommand)
            }
            totalPages = page.pages
            carCount = page.total
            isRefreshing = currentPage >= totalPages
            pageSize = currentPage + 1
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
