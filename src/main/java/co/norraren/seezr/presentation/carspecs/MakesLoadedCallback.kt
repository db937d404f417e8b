/*
 * Receives the makes grouped by letter. A null map is ignored; otherwise the toolbar and search
 * hint are set for choosing a make, and the map is saved on the activity and shown, so later
 * searches filter that saved map.
 */
package co.norraren.seezr.presentation.carspecs

import androidx.appcompat.widget.SearchView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes

internal class MakesLoadedCallback(private val activity: CarSpecsActivity):
	(HashMap<Char, List<CarMakes>>?) -> Unit {
	override fun invoke(carMakesMap: HashMap<Char, List<CarMakes>>?) {
		carMakesMap?.let {
			activity.setToolbarTexts(activity.getString(R.string.select_make_button_hint), activity.getString(R.string.mandatory_activity_subtitle))
			activity.findViewById<SearchView>(R.id.searchView).queryHint = activity.getString(R.string.search_make_hint)
			activity.makesByLetter = carMakesMap
			activity.showSortedMakes(activity.makesByLetter)
		}
	}
}
