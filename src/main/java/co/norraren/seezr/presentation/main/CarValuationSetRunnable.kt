/*
 * Deferred step that hands valuation parameters to the valuation tab's fragment once it can be
 * found; unlike the click runnable, it does not require the fragment to be resumed.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.R
import co.norraren.seezr.presentation.carvaluation.CarValuationFragment
import co.norraren.seezr.presentation.carvaluation.ValuationParams

class CarValuationSetRunnable(
    private val activity: MainActivity,
    private val car: ValuationParams
) : Runnable {

    override fun run() {
        val fragment = MainActivity.getFragmentAt(activity, R.id.menuValuation)
        if (fragment is CarValuationFragment) {
            fragment.updateFromParams(car)
        }
    }
}
