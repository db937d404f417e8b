/*
 * Runs when the user picks an app to share to. It puts the fragment's sharing text into the shared
 * intent and limits the intent to the chosen app's package. Only if the launch succeeds does it
 * set a tracking label and report the share.
 */
package co.norraren.seezr.presentation.carvaluation

import android.content.Intent
import ae.belvatro.libraryuaepass.network.startActivitySafely
import co.norraren.seezr.presentation.customviews.AppGridAdapter.AppItem
import co.norraren.seezr.presentation.utils.ShareConfig

class ShareAppItemAction(private val fragment: CarValuationFragment, private val shareIntent: Intent) : (AppItem) -> Unit {

    override fun invoke(appItem: AppItem) {
        shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.sharingText)
        shareIntent.setPackage(appItem.appPackageName)
        // A missing activity counts as a failed launch, so nothing is tracked.
        if (fragment.activity?.startActivitySafely(shareIntent) ?: false) {
            // Listed share targets get their app name in lowercase with spaces turned into
            // underscores; for example, "My App" becomes "my_app". "Messenger" gets a fixed label,
            // and any other app keeps its existing label.
            if (ShareConfig.shareTargets.contains(appItem.appName)) {
                appItem.label = appItem.appName.toLowerCase().replace(" ", "_")
            } else if (appItem.appName == "Messenger") {
                appItem.label = "fbmessenger"
            }
            fragment.seezTracker.trackShare(appItem.label, appItem.appName, fragment.sharingText.toString(), "car_valuation")
        }
    }
}
