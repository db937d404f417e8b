/*
 * Receives the loaded models. A null list is ignored; otherwise the toolbar shows the mandatory
 * model step, the search hint points to models, and the list is saved on the activity before it is
 * shown, so later searches filter that saved list.
 */
package co.norraren.seezr.presentation.carspecs

import androidx.appcompat.widget.SearchView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarModels

internal class ModelsLoadedCallback(private val activity: CarSpecsActivity):
	(List<CarModels>?) -> Unit {
	override fun invoke(carModels: List<CarModels>?) {
		carModels?.let {
			activity.setToolbarTexts(activity.getString(R.string.select_model_button_hint), activity.getString(R.string.mandatory_activity_subtitle))
			activity.findViewById<SearchView>(R.id.searchView).queryHint = activity.getString(R.string.search_model_hint)
			activity.models = carModels
			activity.showModels(activity.models)
		}
	}
}
