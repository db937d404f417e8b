/*
 * Turns the database body type rows into list items, with icons taken from the matching
 * BodyTypeOption, and publishes them to the view model's listItems.
 */
package co.norraren.seezr.presentation.searchcars.bodytype

import co.norraren.seezr.domain.repository.database.entities.BodyType
import io.reactivex.functions.Consumer

internal class DbBodyTypesConsumer(private val viewModel: BodyTypeViewModel) : Consumer<Any> {

    override fun accept(result: Any) {
        @Suppress("UNCHECKED_CAST")
        //we only use body types if they match an enum value
        val dbBodyTypes = (result as List<BodyType>).filter { dbType ->
            BodyTypeOption.values().any { it.value == dbType.value }
        }

        // Indexes count after filtering: if the first row was dropped, the second row becomes
        // index 0 and starts selected. With no matching rows the list is empty and nothing is
        // selected. The earlier filter means the throw below cannot be reached.
        viewModel.listItems.value = dbBodyTypes.mapIndexed { index, bodyType ->
            val option = BodyTypeOption.values().firstOrNull { it.value == bodyType.value }
                    ?: throw IllegalArgumentException("No ${BodyTypeOption::class.java.name} with value \"${bodyType.value}\"")
            BodyTypeListItem(
                    value = bodyType.value,
                    isSelected = index == 0, // the first one is selected by default
                    selectedIconId = option.selectedIconId,
                    unselectedIconId = option.unselectedIconId
            )
        }
    }
}
