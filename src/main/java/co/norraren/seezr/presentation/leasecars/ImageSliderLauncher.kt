/*
 * Opens the full-screen image slider for the activity's lease car, passing the car and the tapped
 * image position as the "LeaseCar" and "Position" extras.
 */
package co.norraren.seezr.presentation.leasecars

import android.content.Intent

class ImageSliderLauncher(private val activity: LeaseCarsDetailsActivity) : (Int) -> Unit {
    override fun invoke(integer: Int) {
        activity.startActivity(
            Intent(activity, LeaseCarsImageSliderActivity::class.java)
                .putExtra(
                    "LeaseCar",
                    activity.leaseCar
                )
                .putExtra(
                    "Position",
                    integer
                )
        )
    }
}
