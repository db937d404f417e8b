/*
 * On any click, invokes the adapter's onRefreshRequested callback, which must be set before the
 * click or the call throws.
 */
package co.norraren.seezr.listings

import android.view.View

class ListingClickListener(private val owner: SaleCarListAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.onRefreshRequested!!.invoke()
    }
}
