/*
 * Filters what the activity shows each time the search text changes, choosing the list by
 * currentStage: makes at stage 1, models at stage 2 and submodels at stage 3, while any other
 * stage does nothing. Models and submodels match anywhere in the name, ignoring case.
 */
package co.norraren.seezr.presentation.carspecs

import androidx.appcompat.widget.SearchView
import java.util.TreeMap

class SearchQueryListener internal constructor(private val activity: CarSpecsActivity) : SearchView.OnQueryTextListener {
	override fun onQueryTextSubmit(query: String?): Boolean {
		return false
	}
	
	override fun onQueryTextChange(newText: String): Boolean {
		when (activity.currentStage) {
			1 -> {
				// Makes must start with the text, ignoring case, and letters left with no matches
				// are dropped. For example, "al" keeps a make named Alpha under A and removes a
				// letter B whose makes all fail.
				val filterMakes = activity.makesByLetter
					.mapValuesTo(TreeMap()) { carMakes ->
						carMakes.value.filter {
							it.name.startsWith(newText, true)
						}
					}.filterTo(TreeMap()) { (_, v) -> v.isNotEmpty() }
				activity.showSortedMakes(filterMakes)
			}
			
			2 -> {
				val filteredModels = activity.models
					.filter { it.name.contains(newText, true) }
					.toList()
				activity.showModels(filteredModels)
			}
			
			3 -> {
				val filteredSubmodels = activity.submodels
					.filter { it.name.contains(newText, true) }
					.toList()
				activity.showSubmodels(filteredSubmodels)
			}
		}
		
		return true
	}
}
