package co.norraren.seezr.presentation.carspecs

import androidx.appcompat.widget.SearchView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels

/**
 * Handles loaded submodels; null changes nothing. The subtitle marks this step optional, and
 * search filters the stored list at stage 3.
 */
internal class SubmodelsLoadedCallback(private val owner: CarSubmodelsLoader):
	(List<CarSubmodels>?) -> Unit {
	override fun invoke(carSubmodels: List<CarSubmodels>?) {
		carSubmodels?.let {
			owner.activity.setToolbarTitles(owner.activity.getString(R.string.select_submodel_button_hint), owner.activity.getString(R.string.optional_activity_subtitle))
			owner.activity.findViewById<SearchView>(R.id.searchView).queryHint = owner.activity.getString(R.string.search_submodel_hint)
			owner.activity.setSubmodels(carSubmodels)
			owner.activity.showSubmodels(owner.activity.getSubmodels())
		}
	}
}
