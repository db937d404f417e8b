/*
 * Opens the sale-car browser for one car when any view is clicked. It first records, through the
 * activity's app settings, the source that led to the view, and then starts the browser for a
 * result.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.view.View
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.cardetails.SaleCarsBrowserActivity

internal class OpenCarBrowserClickListener(private val activity: OnlineBuyingDetailsActivity,
                                           private val car: SaleCar,
                                           private val source: String) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.appSettings.trackViewCarSource(car, source, false)
        val intent = SaleCarsBrowserActivity.createIntent(activity, car)
        activity.startActivityForResult(intent, 1944)
    }
}
