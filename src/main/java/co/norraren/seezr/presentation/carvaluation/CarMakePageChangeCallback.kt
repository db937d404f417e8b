/*
 * Keeps the fragment's page indicator in step with the make pager, and sets up the year buttons
 * once a car make with a non-blank id is chosen.
 */
package co.norraren.seezr.presentation.carvaluation

import androidx.viewpager2.widget.ViewPager2

class CarMakePageChangeCallback(private val fragment: CarValuationFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.pageIndicator.selectPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // shareEnabled works as a once-only flag here: after the year buttons are set up, every
        // later scroll callback returns at once.
        if (fragment.shareEnabled) return
        if (!fragment.carSpecs.carMake?.id.isNullOrBlank()) {
            fragment.setupYearButtons()
            fragment.shareEnabled = true
        }
    }
}
