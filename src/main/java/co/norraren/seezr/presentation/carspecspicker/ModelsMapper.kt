/*
 * Turns a pair of car models and a search query into picker rows. It keeps each model whose name
 * contains the query, ignoring case. An any-model row comes first when MODEL is the last step and
 * that option is allowed.
 */
package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import io.reactivex.functions.Function

internal class ModelsMapper<in T, out R>(private val presenter: CarSpecsPickerViewModel)
    : Function<Any, Any> {

    override fun apply(pair: Any): Any {
        val (models, query) = pair as Pair<List<CarModels>, String>
        val listItems = ArrayList<CarSpecsListItem>()
        if (presenter.request.upToStep == PickerStep.MODEL && presenter.request.allowAllItemsOnLastStep) {
            listItems.add(presenter.anyModelItem)
        }
        for (model in models) {
            // An empty query keeps every model.
            if (model.name.contains(query, true)) {
                listItems.add(presenter.createModelItem(model))
            }
        }
        return listItems
    }
}
