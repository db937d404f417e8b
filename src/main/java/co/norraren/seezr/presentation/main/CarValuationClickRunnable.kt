/*
 * Runs after the valuation tab is selected and, only when that tab's fragment exists and is
 * resumed, simulates a tap on its car image view.
 */
package co.norraren.seezr.presentation.main

import android.widget.ImageView
import co.norraren.seezr.R
import co.norraren.seezr.presentation.carvaluation.CarValuationFragment

class CarValuationClickRunnable(
    private val activity: MainActivity
) : Runnable {

    override fun run() {
        val fragment = MainActivity.getFragmentAt(activity, R.id.menuValuation)
        if (fragment is CarValuationFragment && fragment.isResumed) {
            fragment.requireView().findViewById<ImageView>(R.id.seezCarIV).performClick()
        }
    }
}
