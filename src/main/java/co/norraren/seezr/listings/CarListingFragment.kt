/*
 * Builds the sale-car list adapter for listing screens and turns the view model's
 * OpenSaleCarDetailsScreen command into an activity launch. RTA-flow cars open the online-buying
 * details screen and all other cars open the regular details screen.
 */
package co.norraren.seezr.listings

import android.content.Intent
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenSaleCarDetailsScreen
import co.norraren.seezr.presentation.cardetails.SaleCarDetailsActivity
import co.norraren.seezr.presentation.onlinebuying.listings.OnlineBuyingDetailsActivity

abstract class CarListingFragment<VM : CarListingViewModel> : BaseListingsFragment<SaleCar, VM, SaleCarListAdapter>() {

    override fun createListingsAdapter(): SaleCarListAdapter {
        // Each click handler gets the same integer code that the adapter passes to
        // ActionClickListener for that view. Passing null for onRefreshRequested keeps the
        // adapter's deal category hint hidden, because that hint needs a non-null callback.
        return SaleCarListAdapter(numberFormat,
            onSaleCarListItemClicked = SaleCarItemHandler(2, this),
            onContactSellerClicked = SaleCarItemHandler(1, this),
            onFavoriteClicked = SaleCarItemHandler(0, this),
            onRefreshRequested = null,
            onServiceReportButtonClicked = SaleCarItemHandler(3, this)
        )
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is OpenSaleCarDetailsScreen -> {
                // activity!! throws if the fragment is detached. The RTA branch builds its intent
                // by hand, with the listing and the previous screen name as extras.
                val intent = if (command.saleCar.isAvailableForRTAFlow) {
                    Intent(activity!!, OnlineBuyingDetailsActivity::class.java)
                        .putExtra("SaleCar", command.saleCar)
                        .putExtra("PreviousScreen", command.previousScreen)
                } else {
                    SaleCarDetailsActivity.createIntent(activity!!, command.saleCar, command.previousScreen)
                }
                startActivity(intent)
            }
            else -> super.onViewModelCommand(command)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}
