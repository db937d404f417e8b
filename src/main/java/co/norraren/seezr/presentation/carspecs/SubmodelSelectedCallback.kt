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
		activity.clearSearch()
		activity.findViewById<TextView>(R.id.selectionHintTV).visibility = View.INVISIBLE
		activity.findViewById<LinearLayout>(R.id.carListingsLayout).visibility = View.GONE
		activity.setSubModelId(carSubmodels.id)

		// A null id selects all submodels; only the stored name changes.
		if (activity.getSubModelId() == null) {
			activity.setSubModelName("All")
		} else {
			activity.setSubModelName(carSubmodels.name)
			activity.findViewById<TextView>(R.id.carSubModelTV).text = carSubmodels.name
			activity.reloadListings()
			// A concrete submodel completes the last step, so the progress bar is filled.
			activity.findViewById<ProgressBar>(R.id.carSpecsSelectionPB).progress = 100
		}

		// Listings load in both branches, with a null submodel id for "All".
		activity.viewModel.loadListings(activity.getMakeId(), activity.getModelId(), activity.getSubModelId())
	}
}
