package co.norraren.seezr.presentation.carspecs

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarModels

internal class ModelSelectedCallback(private val activity: CarSpecsActivity):
	(CarModels) -> Unit {
	override fun invoke(carModel: CarModels) {
		activity.clearSearch()
		activity.findViewById<TextView>(R.id.selectionHintTV).visibility = View.INVISIBLE
		activity.findViewById<LinearLayout>(R.id.carListingsLayout).visibility = View.GONE
		activity.setModelId(carModel.id)

		// A null id means all models: the submodel also becomes "All", listings load at once, and
		// the stage is not advanced.
		if (activity.getModelId() == null) {
			activity.setModelName("All")
			activity.setSubModelName("All")
			activity.viewModel.loadListings(activity.getMakeId(), activity.getModelId(), activity.getSubModelId())
		} else {
			activity.setModelName(carModel.name)
			activity.findViewById<TextView>(R.id.carModelTV).text = carModel.name
			activity.reloadListings()
			// A concrete model moves on to stage 3, submodel selection.
			activity.setCurrentStage(3)
			activity.refreshStage()
		}
	}
}
