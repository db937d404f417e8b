/*
 * Click listener that opens DealCategoriesActivity from the car details activity, whichever view
 * was clicked; the activity itself is the Intent's context.
 */
package co.norraren.seezr.presentation.cardetails

import android.content.Intent
import android.view.View
import co.norraren.seezr.presentation.dealcategory.DealCategoriesActivity

class DealCategoriesOpener(private val activity: SaleCarDetailsActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.apply {
            startActivity(
                Intent(
                    this,
                    DealCategoriesActivity::class.java
                )
            )
        }
    }

}
