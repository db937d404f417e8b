/*
 * Forwards a click on a car-make row to the holder's onItemClick callback, passing the make bound
 * at construction.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes

internal class CarMakeClickListener(
    private val carMake: CarMakes,
    private val holder: CarMakesAdapter.CarMakeViewHolder,
    selected: CarMakes
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        holder.onItemClick.invoke(carMake)
    }
}
