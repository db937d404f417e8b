/*
 * Deferred step that, once the My Cars fragment exists, switches it to the inner tab at the given
 * position; otherwise it does nothing.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.R
import co.norraren.seezr.presentation.mycars.MyCarsFragment

class ShowMyCarsTabRunnable(private val activity: MainActivity, private val position: Int) :
    Runnable {

    override fun run() {
        val fragment = MainActivity.getFragmentAt(activity, R.id.menuMyCars) as? MyCarsFragment
        fragment?.selectTab(position)
    }
}
