/*
 * Handles a tap on a car make: clears the search, stores the make's id, name and logo on the
 * activity, shows the name and logo, hides the listings panel and the hint, and requests listings.
 * It then moves the activity to stage 2, which SearchQueryListener treats as model filtering.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import com.squareup.picasso.Picasso

internal class MakeSelectedCallback(private val activity: CarSpecsActivity):
	(CarMakes) -> Unit {
	override fun invoke(carMake: CarMakes) {
		activity.resetSearch()
		activity.makeId = carMake.id
		activity.makeName = carMake.name
		activity.makeImageUrl = carMake.logoUri
		activity.findViewById<LinearLayout>(R.id.carListingsLayout).visibility = View.GONE
		activity.findViewById<TextView>(R.id.carMakeTV).text = carMake.name
		activity.findViewById<TextView>(R.id.selectionHintTV).visibility = View.INVISIBLE
		activity.loadListings()
		activity.findViewById<ImageView>(R.id.carMakeIMG).let {
			Picasso.get().load(carMake.logoUri).into(it)
		}
		activity.currentStage = 2
		activity.loadStage()
	}
}
