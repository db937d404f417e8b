/*
 * Turns a click into a saved search: it builds CarsListingParameters from the fragment's chosen
 * make, model and submodel ids, the mileage it reads and the year shown in carYearTV, then hands
 * them to the view model's addSearch2.
 */
package co.norraren.seezr.presentation.carvaluation

import android.view.View
import android.widget.TextView
import co.norraren.seezr.R
import ae.belvatro.libraryuaepass.network.toIntValue
import co.norraren.seezr.domain.models.requests.CarsListingParameters

internal class SearchClickListener(private val fragment: CarValuationFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Four slots are always null, and the three ids are null when nothing has been chosen.
        fragment.viewModel.addSearch2(
            CarsListingParameters(
                fragment.carSpecs.carMake?.id,
                fragment.carSpecs.carModel?.id,
                fragment.carSpecs.carSubmodel?.id,
                null,
                null,
                fragment.readMileage(),
                null,
                fragment.requireView().findViewById<TextView>(R.id.carYearTV).text.toString().toIntValue(),
                null
            )
        )
    }
}
