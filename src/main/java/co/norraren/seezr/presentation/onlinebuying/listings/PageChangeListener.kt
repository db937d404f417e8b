package co.norraren.seezr.presentation.onlinebuying.listings

import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps the indicator's selected page in step with the pager; other callbacks do nothing.
 */
class PageChangeListener internal constructor(private val activity: OnlineBuyingDetailsActivity) : ViewPager2.OnPageChangeCallback() {

    override fun a(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun c(position: Int) {
        activity.indicator.selectPage(position)
    }
}
