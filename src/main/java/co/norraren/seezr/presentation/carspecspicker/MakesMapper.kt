/*
 * Turns a pair of car makes and a search query into picker rows. Each matching make is listed,
 * with a letter header before each new first letter. An any-make row comes first when MAKE is the
 * last step and that option is allowed.
 */
package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import io.reactivex.functions.Function

internal class MakesMapper<in T, out R>(private val presenter: CarSpecsPickerViewModel)
    : Function<Any, Any> {

    override fun apply(pair: Any): Any {
        val (makes, query) = pair as Pair<List<CarMakes>, String>
        var previousMake: CarMakes? = null
        val listItems = ArrayList<CarSpecsListItem>()
        if (presenter.request.upToStep == PickerStep.MAKE && presenter.request.allowAllItemsOnLastStep) {
            listItems.add(presenter.anyMakeItem)
        }
        for (make in makes) {
            // Matching ignores case, and an empty query keeps every make.
            if (make.name.contains(query, true)) {
                val currentFirstLetter = make.name.substring(0, 1)
                val previousFirstLetter = previousMake?.name?.substring(0, 1)
                // Headers are compared with the last make that received one. For example, Audi,
                // Alfa, BMW yields A, Audi, Alfa, B, BMW. An unsorted list repeats a letter
                // header.
                if (previousFirstLetter != currentFirstLetter) {
                    listItems.add(TextListItem(currentFirstLetter, presenter.defaultTextColor))
                    previousMake = make
                }
                listItems.add(presenter.createMakeItem(make))
            }
        }
        return listItems
    }
}
