/*
 * Handles a tap on a model: clears the search, hides the hint and listings panel, and stores the
 * model id. A null id stands for every model, so the model and submodel names become All, only the
 * listings count is requested, and the stage stays the same. A real id records the name, loads
 * listings and moves to stage 3.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarModels

internal class ModelSelectedCallback(private val activity: CarSpecsActivity):
	(CarModels) -> Unit {
	override fun invoke(carModel: CarModels) {
		activity.resetSearch()
		activity.findViewById<TextView>(R.id.selectionHintTV).visibility = View.INVISIBLE
		activity.findViewById<LinearLayout>(R.id.carListingsLayout).visibility = View.GONE
		activity.modelId = carModel.id

		if (activity.modelId == null) {
			activity.modelName = "All"
			activity.subModelName = "All"
			activity.viewModel.loadListingsCount(activity.makeId, activity.modelId, activity.subModelId, null, null, null, null, null, null)
		} else {
			activity.modelName = carModel.name
			activity.findViewById<TextView>(R.id.carModelTV).text = carModel.name
			activity.loadListings()
			activity.currentStage = 3
			activity.loadStage()
		}
	}
}
