/*
 * Routes a parsed deep link to the command that opens its screen, then pairs that command with the
 * link for the next step. Fixed tabs and reset are answered at once. Search, car, lease, valuation
 * and listing links are resolved through presenter methods that return their own singles. Url and
 * online buying links are built from the link's own parameters. The resulting single fails when a
 * presenter resolution fails or when a url link lacks its url.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.DeepLink
import co.norraren.seezr.domain.models.DeepLinkScreen
import co.norraren.seezr.presentation.base.CloseScreenCommand
import co.norraren.seezr.presentation.base.Command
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

class DeepLinkRouter(private val presenter: MainPresenter) :
    Function<DeepLink, Single<Pair<Command, DeepLink>>> {

    override fun apply(p1: DeepLink): Single<Pair<Command, DeepLink>> {
        // The when must cover every DeepLinkScreen, so each new screen needs a branch. HOT_DEALS
        // and DEFAULT both open the hot deals tab.
        val command: Single<out Command> = when(p1.screen) {
            DeepLinkScreen.HOT_DEALS -> Single.just(OpenHotDealsTab)
            DeepLinkScreen.MY_CARS -> Single.just(OpenMyCarsTab())
            DeepLinkScreen.FAVORITES -> Single.just(OpenMyCarsTab())
            DeepLinkScreen.DEFAULT -> Single.just(OpenHotDealsTab)
            DeepLinkScreen.PROFILE -> Single.just(ResetCommand)
            // These presenter calls return their own singles, so the command may arrive later or
            // the single may fail instead.
            DeepLinkScreen.SEARCH -> presenter.resolveSearchLink(p1)
            DeepLinkScreen.CAR -> presenter.resolveCarDetailsLink(p1)
            DeepLinkScreen.LEASE, DeepLinkScreen.LEASING -> presenter.resolveLeaseLink(p1)
            DeepLinkScreen.VALUATION -> presenter.resolveValuationLink(p1)
            // A url link without a url parameter becomes an error single, which makes the zip
            // below fail too.
            DeepLinkScreen.URL -> {
                val url = p1["url"]
                if (url != null) {
                    Single.just(OpenCustomTabUrl(url))
                } else {
                    Single.error(IllegalArgumentException("Deep link for open url has no url set"))
                }
            }
            DeepLinkScreen.LISTING -> presenter.resolveListingLink(p1)
            DeepLinkScreen.ONLINE_BUYING -> {
                val orderId = p1["order_id"]
                val sources = p1["sources"]
                // An order id takes precedence and opens the buying flow for that order. Otherwise
                // the listings screen opens with sources, which may be null. Either way the
                // command is combined with closing the current screen.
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
