/*
 * Serves one button in two phases. While the fragment has no sharingText, a tap requests a deep
 * link from the view model. Once sharingText is set, the same tap opens the sharing sheet with it.
 */
package co.norraren.seezr.presentation.carvaluation

import android.view.View
import android.widget.TextView
import android.widget.Toast
import co.norraren.seezr.R

internal class SubmitValuationClickListener(private val fragment: CarValuationFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val sharingText = fragment.sharingText

        if (sharingText == null) {
            val makeId = fragment.carSpecs.carMake?.id
            if (makeId != null) {
                fragment.viewModel.fetchDeepLink(
                    makeId,
                    fragment.readMileage().toString(),
                    fragment.requireView().findViewById<TextView>(R.id.carYearTV).text.toString(),
                    fragment.carSpecs.carModel?.id,
                    fragment.carSpecs.carSubmodel?.id
                )
            } else {
                // Only the make id is checked; without it no request is made and a long toast is
                // shown.
                Toast.makeText(fragment.activity, R.string.car_spec_make_missing, Toast.LENGTH_LONG).show()
            }
        } else {
            fragment.showSharingSheet(sharingText)
        }
    }
}
