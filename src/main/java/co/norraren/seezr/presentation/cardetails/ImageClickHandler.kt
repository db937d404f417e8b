/*
 * Click callback for the image pager: given the clicked position, it opens
 * SaleCarsImageSliderActivity for this car and source.
 */
package co.norraren.seezr.presentation.cardetails

import androidx.viewpager2.widget.ViewPager2
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

class ImageClickHandler(
    private val activity: SaleCarDetailsActivity,
    private val car: SaleCar,
    private val source: String
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        // The image count comes from the pager's current adapter and is null when no adapter is
        // set.
        val intent = SaleCarsImageSliderActivity.newIntent(
            activity, car, source,
            activity.findViewById<ViewPager2>(R.id.carImagesViewPager).adapter?.itemCount, it
        )
        activity.startActivity(intent)
    }

}
