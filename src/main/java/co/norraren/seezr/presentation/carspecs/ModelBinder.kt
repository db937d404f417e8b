/*
 * Fills a model row with the model's name and sets its colour: a model with a null id gets the
 * dimmer transparent_white_item_text colour and any other model gets white. The null-id entry is
 * the one that ModelSelectedCallback treats as All.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarModels

internal class ModelBinder(private val activity: CarSpecsActivity):
	(View, CarModels) -> Unit {
	override fun invoke(view: View, carModel: CarModels) {
		view.findViewById<TextView>(R.id.carSpecValueTV).text = carModel.name
		
		if (carModel.id == null) {
			view.findViewById<TextView>(R.id.carSpecValueTV).setTextColor(ContextCompat.getColor(activity, R.color.transparent_white_item_text))
		} else {
			view.findViewById<TextView>(R.id.carSpecValueTV).setTextColor(ContextCompat.getColor(activity, android.R.color.white))
		}
	}
}
