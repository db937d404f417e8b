/*
 * Shares the activity's origin link with one chosen app. The intent gets the link as EXTRA_TEXT
 * and is aimed at that app's package. Only if startActivitySafely reports success does the app get
 * a tracking label and a share get recorded with the "car_detail" source.
 */
package co.norraren.seezr.presentation.cardetails

import ae.belvatro.libraryuaepass.network.startActivitySafely
import android.content.Intent
import co.norraren.seezr.presentation.customviews.AppGridAdapter.AppItem
import co.norraren.seezr.presentation.utils.ShareConfig

internal class ShareAppItemAction(private val activity: SaleCarDetailsActivity, private val intent: Intent) : Function1<AppItem, Unit> {
    override fun invoke(appItem: AppItem) {
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.originLink)
        intent.setPackage(appItem.appPackageName)
        // The same intent object is changed in place, so each invoke overwrites the extra and
        // package set by the previous one.
        if (this.activity.startActivitySafely(intent)) {
            // Turn the app name into the label used for tracking
            if (ShareConfig.shareTargets.contains(appItem.appName)) {
                val name = appItem.appName
                val nameToLowerCase = name.toLowerCase()
                // For example, a share target named "Foo Bar" gets the label "foo_bar".
                appItem.label = nameToLowerCase.replace(" ", "_", false)
            } else if (appItem.appName == "Messenger") {
                // Any other app name keeps whatever label it already had.
                appItem.label = "fbmessenger"
            }
            val analytics = this.activity.seezTracker
            val label = appItem.label
            val aName = appItem.appName
            var paramsToShare = this.activity.originLink.toString()
            analytics.trackShare(label, aName, paramsToShare, "car_detail")
        }
    }
}
