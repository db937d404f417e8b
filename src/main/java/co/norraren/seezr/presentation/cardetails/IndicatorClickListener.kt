/*
 * Forwards a click on an indicator view to the adapter's itemClickListener with the stored page
 * position.
 */
package co.norraren.seezr.presentation.cardetails

import android.view.View

internal class IndicatorClickListener(private val adapter: ImageSliderAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        adapter.itemClickListener(position)
    }
}
