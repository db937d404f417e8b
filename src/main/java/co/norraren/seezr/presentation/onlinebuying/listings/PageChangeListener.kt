/*
 * Keeps the activity's image indicator in step with a ViewPager2 by passing each selected page
 * position to it. Scroll callbacks are ignored.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener internal constructor(private val activity: OnlineBuyingDetailsActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        activity.imageIndicator.selectPage(position)
    }
}
