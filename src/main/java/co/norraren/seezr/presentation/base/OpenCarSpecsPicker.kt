/*
 * Command holding a picker request; data-class equality compares that request.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerRequest

data class OpenCarSpecsPicker(
    val request: CarSpecsPickerRequest
) : Command
