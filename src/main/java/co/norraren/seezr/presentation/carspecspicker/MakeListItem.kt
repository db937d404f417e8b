/*
 * Picker list entry pairing a possibly null make with its display text.
 */
package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarMakes

internal class MakeListItem(val make: CarMakes?, override val text: String, position: Int) :
    CarSpecsPickerListItem {
    override val textColor = position
}
