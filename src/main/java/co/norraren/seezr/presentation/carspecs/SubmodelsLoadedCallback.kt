/*
 * Receives the loaded submodels. A null list is ignored; otherwise the toolbar shows the
 * optional-step subtitle, the search hint points to submodels, and the list is saved on the
 * activity before it is shown, so searches at stage 3 filter it.
 */
package co.norraren.seezr.presentation.carspecs

import androidx.appcompat.widget.SearchView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels

internal class SubmodelsLoadedCallback(private val activity: CarSpecsActivity):
	(List<CarSubmodels>?) -> Unit {
	override fun invoke(carSubmodels: List<CarSubmodels>?) {
		carSubmodels?.let {
			activity.setToolbarTexts(activity.getString(R.string.select_submodel_button_hint), activity.getString(R.string.optional_activity_subtitle))
			activity.findViewById<SearchView>(R.id.searchView).queryHint = activity.getString(R.string.search_submodel_hint)
			activity.submodels = carSubmodels
			activity.showSubmodels(activity.submodels)
		}
	}
}
