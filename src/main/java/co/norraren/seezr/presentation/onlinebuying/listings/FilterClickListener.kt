/*
 * Forwards every click, whichever view sent it, to toggleLoading on the activity's viewModel.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.view.View

internal class FilterClickListener(private val activity: OnlineBuyingListingsTabsActivity) : View.OnClickListener {
    override fun onClick(
        v: View?
    ) {
        activity.viewModel.toggleLoading()
    }
}
