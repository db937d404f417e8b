/*
 * Shows the hot-deals listing screen by plugging HotDealsViewModel and the hot-deals layout into
 * the shared car listing fragment.
 */
package co.norraren.seezr.hotdeals

import android.os.Bundle
import co.norraren.seezr.R
import co.norraren.seezr.listings.CarListingFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HotDealsFragment : CarListingFragment<HotDealsViewModel>() {

    override val layoutResId = R.layout.fragment_hot_deals

    override val viewModel: HotDealsViewModel by lazy {
        getViewModel<HotDealsViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, so the first page loads once per fragment instance rather than
        // each time its view is recreated.
        viewModel.loadAdsAndCarsPage()
    }

}
