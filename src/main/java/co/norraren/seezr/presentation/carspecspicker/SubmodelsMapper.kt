/*
 * Turns a pair of car submodels and a search query into picker rows. It keeps each submodel whose
 * name contains the query, ignoring case. An any-submodel row comes first when SUBMODEL is the
 * last step and that option is allowed.
 */
package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import io.reactivex.functions.Function

internal class SubmodelsMapper<in T, out R>(private val presenter: CarSpecsPickerViewModel)
    : Function<Any, Any> {

    override fun apply(pair: Any): Any {
        val (submodels, query) = pair as Pair<List<CarSubmodels>, String>
        val listItems = ArrayList<CarSpecsListItem>()
        if (presenter.request.upToStep == PickerStep.SUBMODEL && presenter.request.allowAllItemsOnLastStep) {
            listItems.add(presenter.anySubmodelItem)
        }
        for (submodel in submodels) {
            // An empty query keeps every submodel.
            if (submodel.name.contains(query, true)) {
                listItems.add(presenter.createSubmodelItem(submodel))
            }
        }
        return listItems
    }
}
