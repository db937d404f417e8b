/*
 * Extends SmartTabLayout to publish the pager position as LiveData and to switch the fonts of the
 * tab labels. setViewPager does the base binding and then installs its own page listener. On each
 * scroll callback the position is written to selectedTab. For positions 0 and 1, that tab's label
 * also gets the medium font and the other label gets the light font.
 */
package co.norraren.seezr.presentation.mycars

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import co.norraren.seezr.R
import co.norraren.seezr.presentation.utils.IntLiveData
import com.ogaclejapan.smarttablayout.SmartTabLayout

class TabSwitcher(
    context: Context,
    attrs: AttributeSet
) : SmartTabLayout(context, attrs) {
    /**
     * Starts at 0 until the first scroll callback arrives.
     */
    private val tabState = IntLiveData(0)
    val selectedTab: LiveData<Int> = tabState

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // do nothing
        }

        override fun onPageSelected(position: Int) {
            // do nothing
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Only positions 0 and 1 restyle labels; any other position still updates tabState
            // below.
            when (position) {
                0 -> updateTabFonts(0, 1)
                1 -> updateTabFonts(1, 0)
            }

            // onPageScrolled fires many times during a drag, so the same position can be posted
            // repeatedly.
            tabState.value = position
        }
    }

    override fun setViewPager(viewPager: ViewPager) {
        super.setViewPager(viewPager)

        // Called after super.setViewPager so the base layout has bound the pager before this
        // listener is set.
        setOnPageChangeListener(pageChangeListener)
    }

    /**
     * Each tab view must contain customTabTextIndicatorTV, or findViewById returns null and
     * setTypeface fails.
     */
    private fun updateTabFonts(selectedPosition: Int, unselectedPosition: Int) {
        val selectedTabView = getTabAt(selectedPosition)
        selectedTabView.findViewById<TextView>(R.id.customTabTextIndicatorTV).setTypeface(
            ResourcesCompat.getFont(context, R.font.rubik_medium)
        )

        val unselectedTabView = getTabAt(unselectedPosition)
        unselectedTabView.findViewById<TextView>(R.id.customTabTextIndicatorTV).setTypeface(
            ResourcesCompat.getFont(context, R.font.rubik_light)
        )
    }
}
