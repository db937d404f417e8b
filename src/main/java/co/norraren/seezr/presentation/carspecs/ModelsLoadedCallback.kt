package co.norraren.seezr.presentation.carspecs

import androidx.appcompat.widget.SearchView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarModels

/**
 * Handles loaded models; a null list changes nothing. The list is stored first because search
 * filters the stored copy at stage 2.
 */
internal class ModelsLoadedCallback(private val owner: CarModelsLoader):
	(List<CarModels>?) -> Unit {
	override fun invoke(carModels: List<CarModels>?) {
		carModels?.let {
			owner.activity.setToolbarTitles(owner.activity.getString(R.string.select_model_button_hint), owner.activity.getString(R.string.mandatory_activity_subtitle))
			owner.activity.findViewById<SearchView>(R.id.searchView).queryHint = owner.activity.getString(R.string.search_model_hint)
			owner.activity.setModels(carModels)
			owner.activity.showModels(owner.activity.getModels())
		}
	}
}
