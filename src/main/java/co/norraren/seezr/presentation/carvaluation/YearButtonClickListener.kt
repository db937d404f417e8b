/*
 * Selects one year button in the fragment's row. It dims the other buttons, stores the tapped year
 * as selectedYear, refreshes the hint and resale value texts from depreciationValuesMap, and
 * reports the check to seezTracker.
 */
package co.norraren.seezr.presentation.carvaluation

import android.view.View
import android.widget.TextView
import co.norraren.seezr.R
import ae.belvatro.libraryuaepass.network.toIntValue

internal class YearButtonClickListener(val fragment: CarValuationFragment,
                                       private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        for (i in fragment.yearButtonElements) {
            i.alpha = 0.5f
            // The selected button is reset right after each dimming, so it ends fully opaque even
            // when the loop passes over it.
            fragment.yearButtonElements[position].alpha = 1f
        }

        fragment.selectedYear = fragment.yearButtonElements[position].text.toString().toIntValue()
        fragment.requireView().findViewById<TextView>(R.id.resaleValueHintYearTV).text =
            fragment.getString(R.string.hint_car_value, fragment.yearButtonElements[position].text)

        if (fragment.depreciationValuesMap != null) {
            fragment.requireView().findViewById<TextView>(R.id.resaleValueTV).text =
                fragment.depreciationValuesMap!![fragment.selectedYear]?.let { fragment.numberFormat.format(it) } ?: ""
        } else {
            fragment.requireView().findViewById<TextView>(R.id.resaleValueTV).text = null
        }

        // Tracking runs on every tap, even when no depreciation values are loaded.
        fragment.seezTracker.trackDepreciationCheck(
            null,
            fragment.carSpecs.carMake?.name,
            fragment.carSpecs.carModel?.name,
            fragment.carSpecs.carSubmodel?.name,
            fragment.requireView().findViewById<TextView>(R.id.carYearTV).text.toString().toIntValue(),
            fragment.readMileage(),
            fragment.selectedYear
        )
    }
}
