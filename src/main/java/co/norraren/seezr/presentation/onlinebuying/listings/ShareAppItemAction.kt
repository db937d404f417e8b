/*
 * Shares the activity's origin link through one chosen app. The given intent gets the link as
 * text, is pinned to that app's package and is started, and the share is then tracked under a
 * label derived from the app name.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.content.Intent
import ae.belvatro.libraryuaepass.network.startActivitySafely
import co.norraren.seezr.presentation.customviews.AppGridAdapter.AppItem
import co.norraren.seezr.presentation.utils.ShareConfig
import java.util.Locale

internal class ShareAppItemAction(private val activity: OnlineBuyingDetailsActivity,
                                  private val intent: Intent) : (AppItem) -> Unit {

    override fun invoke(appItem: AppItem) {
        intent.putExtra(Intent.EXTRA_TEXT, activity.originLink)
        intent.setPackage(appItem.appPackageName)
        // The share is logged only when startActivitySafely returns true for this intent.
        if (activity.startActivitySafely(intent)) {
            // Apps that are neither share targets nor named "Messenger" keep whatever label they
            // already carry.
            if (ShareConfig.shareTargets.contains(appItem.appName)) {
                // Example: a share target named "Some App" becomes the label "some_app",
                // lowercased in the default locale with spaces turned into underscores.
                appItem.label = appItem.appName.lowercase(Locale.getDefault()).replace(" ","_")
            } else if (appItem.appName == "Messenger") {
                appItem.label = "fbmessenger"
            }

            activity.appSettings.trackShare(
                    appItem.label, appItem.appName,
                    activity.originLink.toString(), "car_detail"
            )
        }
    }
}
