/*
 * Click handler that records a view-car-source tracking event, then opens SaleCarsBrowserActivity
 * for the car.
 */
package co.norraren.seezr.presentation.cardetails

import android.view.View
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

internal class SaleCarBrowserClickListener(
  private val activity: SaleCarDetailsActivity,
  private val car: SaleCar,
  private val source: String
) : View.OnClickListener {

  override fun onClick(view: View?) {
    activity.seezTracker.trackViewCarSource(car, source, false)

    val intent = SaleCarsBrowserActivity.createIntent(
        activity = activity,
        saleCar = car
    )
    // Because it is started for a result, the outcome comes back to this activity tagged with
    // request code 1944.
    activity.startActivityForResult(intent, 1944)
  }
}
