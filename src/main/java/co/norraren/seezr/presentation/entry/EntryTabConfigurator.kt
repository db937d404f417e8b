package co.norraren.seezr.presentation.entry

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 *  Sets tab titles for [EntryActivity.pager]
 *
 * @param tabTitles List with tab titles
 */
internal class EntryTabConfigurator(private val tabTitles: List<String>) : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The position indexes tabTitles directly, so the list needs one title per pager page or an
     * IndexOutOfBoundsException is thrown.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }
}
