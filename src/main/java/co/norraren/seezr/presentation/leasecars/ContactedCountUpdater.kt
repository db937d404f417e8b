/*
 * Counts contacted listings in the activity's SharedPreferences. On the third contact it may show
 * the rate-app dialog, and it then clears the engagement counters.
 */
package co.norraren.seezr.presentation.leasecars

import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.utils.AppUtils

class ContactedCountUpdater(private val activity: BaseActivity<*>) :
    (LeaseCar?) -> Unit {
    override fun invoke(leaseCar: LeaseCar?) {

        // apply() updates the in-memory preferences at once, so the read below already sees the
        // new value; a missing key counts from 0.
        with(activity.preferences.edit()) {
            this.putInt(
                "listings_contacted_count",
                activity.preferences.getInt(
                    "listings_contacted_count",
                    0
                ) + 1
            )
            apply()
        }

        val listingsContactedCount = activity.preferences.getInt(
            "listings_contacted_count", 0
        )

        // Only exactly 3 triggers. The counters are cleared below whenever 3 is reached, so the
        // count restarts at 1.
        if (listingsContactedCount == 3) {
            // With no stored prompt date the default of 0 makes the gap the whole epoch time, so
            // the threshold is passed.
            val timeFromRating = System.currentTimeMillis() -
                    activity.preferences.getLong(
                        "last_prompted_to_rate_date",
                        0
                    )
            // 21 days
            if (timeFromRating > 1814400000) {
                AppUtils.showRateDialog(
                    activity, activity.appSettings,
                    AnalyticsTracker.ReviewTrigger.CONTACT
                )
                with(activity.preferences.edit()) {
                    this.putLong(
                        "last_prompted_to_rate_date",
                        System.currentTimeMillis()
                    )
                    apply()
                }
            }
            // Runs whether or not the dialog was shown, also resetting the favorited and searches
            // counters.
            with(activity.preferences.edit()) {
                this.remove("listings_favorited_count")
                this.remove("listings_contacted_count")
                this.remove("searches_made_count")
                apply()
            }
        }
    }
}
