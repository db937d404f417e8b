/*
 * Passes each observed value to the fragment's updateResaleValue after casting it to
 * CarDepreciation; a value of any other type makes the cast throw.
 */
package co.norraren.seezr.presentation.carvaluation

import androidx.lifecycle.Observer
import co.norraren.seezr.domain.models.responses.carvaluation.CarDepreciation

class CarDepreciationObserver<T>(private val fragment: CarValuationFragment) : Observer<T> {
    override fun onChanged(t: T) = fragment.updateResaleValue(t as CarDepreciation)
}
