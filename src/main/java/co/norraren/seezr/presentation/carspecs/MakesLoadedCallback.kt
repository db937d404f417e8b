package co.norraren.seezr.presentation.carspecs

import androidx.appcompat.widget.SearchView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes

/**
 * Handles makes grouped by letter; a null result changes nothing. The map is stored before being
 * read back, and search filters the stored copy.
 */
internal class MakesLoadedCallback(private val owner: CarMakesLoader):
	(HashMap<Char, List<CarMakes>>?) -> Unit {
	override fun invoke(carMakesMap: HashMap<Char, List<CarMakes>>?) {
		carMakesMap?.let {
			owner.activity.setToolbarTitles(owner.activity.getString(R.string.select_make_button_hint), owner.activity.getString(R.string.mandatory_activity_subtitle))
			owner.activity.findViewById<SearchView>(R.id.searchView).queryHint = owner.activity.getString(R.string.search_make_hint)
			owner.activity.setMakesByLetter(carMakesMap)
			owner.activity.showSortedMakes(owner.activity.getMakesByLetter())
		}
	}
}
