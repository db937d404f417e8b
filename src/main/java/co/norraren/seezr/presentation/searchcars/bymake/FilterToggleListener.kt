/*
 * Toggles the category list on click. It collapses the list if the activity reports it expanded
 * and otherwise expands it, looking the list up by its id each time.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import android.view.View
import co.norraren.seezr.R

internal class FilterToggleListener(private val activity: CreateSearchActivity) : View.OnClickListener {
  override fun onClick(view: View?) {
    if (activity.categoriesExpanded) {
      activity.collapseCategories(activity.findViewById(R.id.filterCategoriesRecyler))
    } else {
      activity.expandCategories(activity.findViewById(R.id.filterCategoriesRecyler))
    }
  }
}
