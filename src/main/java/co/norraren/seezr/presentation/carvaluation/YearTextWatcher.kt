/*
 * Reports a price check once the year field has stayed unchanged for two seconds. Every text
 * change stores the parsed year in the fragment's selectedMileage. Every edit restarts a Timer.
 * When the timer fires, the code runs on the UI thread and tracks the price check only if the
 * field still holds the stored value.
 */
package co.norraren.seezr.presentation.carvaluation

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import co.norraren.seezr.R
import ae.belvatro.libraryuaepass.network.toIntValue
import java.util.Timer
import java.util.TimerTask

class YearTextWatcher(private val fragment: CarValuationFragment) : TextWatcher {

    private var timer = Timer()
    private val delayMillis = 2000L

    override fun beforeTextChanged(input: CharSequence, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {

        // The year parsed from carYearTV is stored in selectedMileage, which the delayed check
        // compares against.
        fragment.selectedMileage = fragment.requireView().findViewById<TextView>(R.id.carYearTV).text.toIntValue()
    }

    override fun afterTextChanged(editable: Editable) {
        // A cancelled Timer cannot schedule again, so a new one is made. Cancelling means only the
        // last edit in any two-second window fires.
        timer.cancel()
        timer = Timer()

        timer.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer's background thread, so view access moves to the
                // UI thread. If the activity is gone, nothing runs.
                fragment.activity?.runOnUiThread {
                    // The fragment view may already be gone when the delay has passed
                    val yearTV = fragment.view?.findViewById<TextView>(R.id.carYearTV)
                    if (yearTV != null) {
                        // Tracks only when the field still matches the value recorded on the last
                        // text change.
                        if (fragment.selectedMileage
                                == yearTV.text.toIntValue()) {
                            fragment.seezTracker.trackPriceCheck(null,
                                    fragment.carSpecs.carMake?.name,
                                    fragment.carSpecs.carModel?.name,
                                    fragment.carSpecs.carSubmodel?.name,
                                    yearTV.text.toIntValue(),
                                    fragment.readMileage())
                        }
                    }
                }
            }
        }, delayMillis)
    }
}
