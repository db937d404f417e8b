/*
 * Keeps the carousel's page counter text in step with a ViewPager2 and reports each selected page
 * to the activity's carDetailsController.
 */
package co.norraren.seezr.presentation.leasecars

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import co.norraren.seezr.R

class PageIndicatorListener(
    private val activity: LeaseCarsDetailsActivity,
    private val items: List<*>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val pageIndicator = activity.findViewById<TextView>(R.id.pageIndicatorTV)
        // Updated on every scroll callback with a one-based page; for example, position 0 of 4
        // items is formatted with 1 and 4.
        pageIndicator.text = activity.getString(
            R.string.page_out_of,
            (position + 1),
            items.size
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        activity.carDetailsController.selectPage(position)
    }
}
