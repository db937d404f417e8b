/*
 * Sends the activity's deep link to the app picked from the share grid. Only if
 * startActivitySafely returns true does it record the share, with a label derived from the app
 * name.
 */
package co.norraren.seezr.presentation.leasecars

import ae.belvatro.libraryuaepass.network.startActivitySafely
import android.content.Intent
import co.norraren.seezr.presentation.customviews.AppGridAdapter
import co.norraren.seezr.presentation.utils.ShareConfig

class ShareAppSelectedHandler(
    private val activity: LeaseCarsDetailsActivity,
    private val intent: Intent
) : (AppGridAdapter.AppItem) -> Unit {
    override fun invoke(appItem: AppGridAdapter.AppItem) {
        intent.putExtra(Intent.EXTRA_TEXT, activity.deepLink)
        intent.setPackage(appItem.appPackageName)
        if (activity.startActivitySafely(intent)) {
            appItem.run {
                // Names in ShareConfig.shareTargets become lowercase with spaces turned into
                // underscores, for example "My App" to "my_app". "Messenger" becomes
                // "fbmessenger", and any other app keeps its label.
                if (appName in ShareConfig.shareTargets) label = appName.toLowerCase().replace(" ", "_")
                else if (appName == "Messenger") label = "fbmessenger"
            }
            activity.appSettings.trackShare(
                appItem.label, appItem.appName,
                activity.deepLink.toString(), "lease_car_detail"
            )
        }
    }
}
