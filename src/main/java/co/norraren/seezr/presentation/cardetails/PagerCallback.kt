/*
 * Keeps the activity's page indicator in step with the image pager by selecting the matching
 * indicator page on each page change; scroll callbacks are ignored.
 */
package co.norraren.seezr.presentation.cardetails

import androidx.viewpager2.widget.ViewPager2

class PagerCallback(private val activity: SaleCarDetailsActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.indicatorAdapter.selectPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

}
