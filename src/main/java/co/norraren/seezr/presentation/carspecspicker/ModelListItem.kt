/*
 * Picker list entry pairing a possibly null model with its display text. textColor comes from
 * position.
 */
package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarModels

internal class ModelListItem(
    val model: CarModels?,
    override val text: String,
    position: Int
) : CarSpecsPickerListItem {

    override val textColor: Int = position
}
