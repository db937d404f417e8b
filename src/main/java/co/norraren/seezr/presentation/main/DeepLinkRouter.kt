package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.DeepLink
import co.norraren.seezr.presentation.base.CloseScreenCommand
import co.norraren.seezr.presentation.base.CompositeCommand
import co.norraren.seezr.presentation.base.OpenCustomTabUrl
import co.norraren.seezr.presentation.base.OpenHotDealsTab
import co.norraren.seezr.presentation.base.OpenMyCarsTab
import co.norraren.seezr.presentation.base.OpenOnlineBuyingFlowScreen
import co.norraren.seezr.presentation.base.OpenOnlineBuyingListingsScreen
import co.norraren.seezr.presentation.base.ResetCommand
import co.norraren.seezr.presentation.utils.PairCombiner
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Maps a parsed deep link to a Single of the command for its screen.
 */
class DeepLinkRouter(private val presenter: MainPresenter) :
    Function<DeepLink, Single<out Any>> {

    override fun apply(p1: DeepLink): Single<out Any>? {
        // The when must cover every ScreenType, so each new type needs a branch. BACK and
        // ONLINE_BUYING both open the hot deals tab.
        val command: Single<out Any> = when(p1.screen) {
            ScreenType.BACK -> Single.just(OpenHotDealsTab)
            ScreenType.MY_CARS -> Single.just(OpenMyCarsTab())
            ScreenType.VEHICLES -> Single.just(OpenMyCarsTab())
            ScreenType.ONLINE_BUYING -> Single.just(OpenHotDealsTab)
            ScreenType.MAIN -> Single.just(ResetCommand)
            ScreenType.SEARCH -> MainPresenter.resolveSearchLink(presenter, p1)
            ScreenType.CAR -> MainPresenter.resolveCarDetailsLink(presenter, p1)
            ScreenType.LEASE, ScreenType.LOAN -> MainPresenter.resolveLeaseLink(presenter, p1)
            ScreenType.VALUATE -> MainPresenter.resolveValuationLink(presenter, p1)
            // A link without a url fails the Single rather than opening an empty tab.
            ScreenType.OPEN_URL -> {
                val url = p1["url"]
                if (url != null) {
                    Single.just(OpenCustomTabUrl(url))
                } else {
                    Single.error(IllegalArgumentException("Deep link for open url has no url set"))
                }
            }
            ScreenType.CAR_LISTING -> MainPresenter.resolveListingLink(presenter, p1)
            // With an order id, the order flow opens. Otherwise the listings screen opens with
            // sources, which may be null. Both paths close the current screen first.
            ScreenType.ORDER -> {
                val orderId = p1["order_id"]
                val sources = p1["sources"]
                if (orderId != null) {
                    Single.just(CompositeCommand(CloseScreenCommand, OpenOnlineBuyingFlowScreen(orderId)))
                } else {
                    Single.just(CompositeCommand(CloseScreenCommand, OpenOnlineBuyingListingsScreen(sources)))
                }
            }
        }
        // Emits the resolved command paired with the deep link it came from
        return Single.zip(command, Single.just(p1), PairCombiner())
    }

}
