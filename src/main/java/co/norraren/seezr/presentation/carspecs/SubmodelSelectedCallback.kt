/*
 * Handles a tap on a submodel: clears the search, hides the hint and listings panel, and stores
 * the submodel id. A null id sets the name to All. A real id records and shows the name, loads
 * listings and fills the progress bar to 100.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels

internal class SubmodelSelectedCallback(private val activity: CarSpecsActivity):
	(CarSubmodels) -> Unit {
	override fun invoke(carSubmodels: CarSubmodels) {
		activity.resetSearch()
		activity.findViewById<TextView>(R.id.selectionHintTV).visibility = View.INVISIBLE
		activity.findViewById<LinearLayout>(R.id.carListingsLayout).visibility = View.GONE
		activity.subModelId = carSubmodels.id

		if (activity.subModelId == null) {
			activity.subModelName = "All"
		} else {
			activity.subModelName = carSubmodels.name
			activity.findViewById<TextView>(R.id.carSubModelTV).text = carSubmodels.name
			activity.loadListings()
			activity.findViewById<ProgressBar>(R.id.carSpecsSelectionPB).progress = 100
		}

		// Runs for both branches, so the count always reflects the make, model and submodel ids
		// stored so far.
		activity.viewModel.loadListingsCount(activity.makeId, activity.modelId, activity.subModelId, null, null, null, null, null, null)
	}
}
