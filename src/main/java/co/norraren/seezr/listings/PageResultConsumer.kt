package co.norraren.seezr.listings

import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage
import io.reactivex.functions.Consumer

/**
 * owner is public because LoadPageAction reaches the view model through parent.owner.
 */
class PageResultConsumer(val owner: CarListingViewModel2) : Consumer<Pair<CarListingsPage, RemoteConfig>> {

    /**
     * Unpacks the zipped page/config pair and applies it through the owner's runAndNotify.
     */
    override fun accept(t: Pair<CarListingsPage, RemoteConfig>) {
        owner.runAndNotify(
            LoadPageAction(this, t.first, t.second)
        )
    }

}
