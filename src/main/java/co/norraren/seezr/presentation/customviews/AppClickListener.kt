/*
 * Forwards a click on a grid cell to the callback together with the item bound to that cell; the
 * clicked view itself is ignored.
 */
package co.norraren.seezr.presentation.customviews

import android.view.View

internal class AppClickListener(holder: AppGridAdapter.AppViewHolder, private val item: AppGridAdapter.AppItem,
                                private val callback: (AppGridAdapter.AppItem) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback(item)
    }
}
