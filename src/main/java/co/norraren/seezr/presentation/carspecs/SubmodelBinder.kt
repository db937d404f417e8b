/*
 * Fills a submodel row with its name and sets its colour: a submodel with a null id gets the
 * dimmer transparent_white_item_text colour and any other gets white. The null-id entry is the one
 * that SubmodelSelectedCallback names All.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels

internal class SubmodelBinder(private val activity: CarSpecsActivity):
	(View, CarSubmodels) -> Unit {
	override fun invoke(view: View, carSubmodels: CarSubmodels) {
		view.findViewById<TextView>(R.id.carSpecValueTV).text = carSubmodels.name
		
		if (carSubmodels.id == null) {
			view.findViewById<TextView>(R.id.carSpecValueTV)
				.setTextColor(ContextCompat.getColor(activity, R.color.transparent_white_item_text))
		} else {
			view.findViewById<TextView>(R.id.carSpecValueTV)
				.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
		}
	}
}
