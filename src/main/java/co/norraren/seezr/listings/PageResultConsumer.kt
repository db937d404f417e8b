package co.norraren.seezr.listings

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import io.reactivex.functions.Consumer

/**
 * owner is public because LoadPageAction reaches the view model through parent.owner.
 */
class PageResultConsumer<T : CarListing<T>>(val owner: CarListingViewModel2<T>) :
    Consumer<Pair<CarListingsPage<*>, RemoteConfig>> {

    /**
     * Unpacks the zipped page/config pair (ListingsConfigZipper) and applies it through the owner's
     * updateCarListItems. The page is the one the owner's fetchCarListings gave, so its type is T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Pair<CarListingsPage<*>, RemoteConfig>) {
        owner.updateCarListItems(
            LoadPageAction(this, t.first as CarListingsPage<T>, t.second)
        )
    }

}
